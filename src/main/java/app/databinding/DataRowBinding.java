/*
 * Holds the hotspot dialog's views, set once by the constructor. It does no lookup, so the caller
 * passes views from the inflated layout in the order root, avatar, close, devider, qrImage,
 * wifiNameTv, wifiPasswordTv.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding of server_disconnect_dialog_layout (ServerConnectDialog): the receiver's avatar, the
 * hotspot's name, password and QR code, and the close button.
 */
public final class DataRowBinding {
    public final ConstraintLayout root;
    public final CircleImageView avatar;
    public final ImageView close;
    /**
     * Typed as a plain View, so only View methods such as setVisibility apply without a cast.
     */
    public final View devider;
    public final ImageView qrImage;
    public final TextView wifiNameTv;
    public final TextView wifiPasswordTv;

    public DataRowBinding(ConstraintLayout root, CircleImageView avatar, ImageView close, View devider,
            ImageView qrImage, TextView wifiNameTv, TextView wifiPasswordTv) {
        this.root = root;
        this.avatar = avatar;
        this.close = close;
        this.devider = devider;
        this.qrImage = qrImage;
        this.wifiNameTv = wifiNameTv;
        this.wifiPasswordTv = wifiPasswordTv;
    }
}
