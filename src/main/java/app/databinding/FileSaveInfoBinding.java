package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding of bluetooth_device_item_layout (a nearby device: its avatar and name). kind is
 * the number R8 gave the merged holder; it is kept, not used.
 */
public final class FileSaveInfoBinding {

    public final View root;

    public final View rootView;

    public final View icon;

    public final View wifiName;

    public final int kind;

    public FileSaveInfoBinding(LinearLayout root, CircleImageView icon, TextView wifiName, int kind) {
        this.root = root;
        this.rootView = root;
        this.icon = icon;
        this.wifiName = wifiName;
        this.kind = kind;
    }
}
