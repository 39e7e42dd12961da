/*
 * Inflates client_disconnect_dialog_layout and looks up the close icon and the two buttons once,
 * in the constructor. Nothing checks the lookups, so a missing id leaves that field null instead
 * of failing.
 */
package com.telrilio.filetransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.telrilio.filetransfer.R;

/**
 * View binding of client_disconnect_dialog_layout (ClientConnectDialog): close, reconnect and scan
 * again.
 */
public final class ClientDisconnectDialogLayoutBinding {
    private final View rootView;
    public final ImageView closeImg;
    public final Button reConnectBtn;
    public final Button scanBtn;

    private ClientDisconnectDialogLayoutBinding(View rootView) {
        this.rootView = rootView;
        this.closeImg = rootView.findViewById(R.id.close_img);
        this.reConnectBtn = rootView.findViewById(R.id.re_connect_btn);
        this.scanBtn = rootView.findViewById(R.id.scan_btn);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, LayoutInflater returns the parent, not the layout, so getRoot()
     * gives the parent and the lookups search all of it.
     */
    public static ClientDisconnectDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ClientDisconnectDialogLayoutBinding(inflater.inflate(R.layout.client_disconnect_dialog_layout, parent, attachToParent));
    }
}
