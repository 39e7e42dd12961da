/*
 * Builds the file-save-info binding in two steps: inflate always inflates detached and adds the
 * view itself, then bind looks up the close button and the info text. Each required view is
 * checked in turn, and the first one that is missing stops the bind with an exception naming its
 * resource.
 */
package com.telrilio.filetransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.telrilio.filetransfer.R;

/** View binding of fragment_file_save_info_layout (FileSaveInfoDialog). */
public final class FragmentFileSaveInfoLayoutBinding {
    private final LinearLayout rootView;
    public final MaterialButton close;
    public final TextView infoTv;

    private FragmentFileSaveInfoLayoutBinding(LinearLayout rootView, MaterialButton close, TextView infoTv) {
        this.rootView = rootView;
        this.close = close;
        this.infoTv = infoTv;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFileSaveInfoLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView keeps the returned view the layout's own root, which
        // bind needs. With attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_file_save_info_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFileSaveInfoLayoutBinding bind(View rootView) {
        // id follows the current lookup, so the message names the view that failed. Close is
        // checked first, so if both views are missing, close is named.
        int id = R.id.close;
        MaterialButton close = rootView.findViewById(id);
        if (close != null) {
            id = R.id.info_tv;
            TextView infoTv = rootView.findViewById(id);
            if (infoTv != null) {
                // The cast expects the layout's root to be a LinearLayout; any other root type
                // throws ClassCastException here.
                return new FragmentFileSaveInfoLayoutBinding((LinearLayout) rootView, close, infoTv);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
