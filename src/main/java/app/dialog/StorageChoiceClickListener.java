/*
 * Handles the clicks of ChooseStorageDialog: kind 1 records a tap on internal storage, any kind
 * other than 0 and 1 records a tap on the SD card, and each highlights its image; kind 0 confirms.
 * Confirming writes the chosen location to the dialog's storage preferences, shows a toast, logs a
 * change_storage event and dismisses, but only after a tap on an option has set isFirstResume. A
 * non-writable SD card folder instead opens a hint dialog that leads to the document tree picker,
 * leaving this dialog open.
 */
package app.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.b11;
import com.telrilio.filetransfer.ShareInApp;

import java.io.File;

import analytics.Analytics;
import app.filemanager.model.FolderItem;
import logging.Logger2;
import androidx.fragment.app.FragmentManager;
import logging.AppLogger;
import runtime.Intrinsics;
import text.Preconditions;

public final class StorageChoiceClickListener implements View.OnClickListener {
    public final int kind;
    public final ChooseStorageDialog owner;

    public StorageChoiceClickListener(ChooseStorageDialog chooseStorageDialog, int i) {
        this.kind = i;
        this.owner = chooseStorageDialog;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        ChooseStorageDialog dialog = this.owner;
        switch (kind) {
            case 0:
                // Without a tap on either option the dialog just closes and nothing is saved or
                // logged.
                if (dialog.isFirstResume) {
                    Bundle bundle = new Bundle();
                    boolean sdCardChosen = dialog.isStorageChecked;
                    FolderItem storage;
                    // The SD card branch needs both the SD option checked and a non-null
                    // selectedStorage; if isStorageChecked is true but selectedStorage is null,
                    // the internal storage branch below runs.
                    if (sdCardChosen && (storage = dialog.selectedStorage) != null) {
                        File directory = storage.file;
                        String path;
                        // A null file or null absolute path becomes an empty string.
                        if (directory == null || (path = directory.getAbsolutePath()) == null) {
                            path = "";
                        }
                        File file = new File(path);
                        Logger2 logger = AppLogger.logger;
                        file.canWrite();
                        Object[] args = new Object[0];
                        logger.getClass();
                        Logger2.log(args);
                        // Without write access the folder has to be granted through the document picker first
                        if (!file.canWrite()) {
                            String uriPath = dialog.getStoragePrefs().preferences.getString("file_uri_store_path", "");
                            // && binds tighter than ||, so the hint is shown when the stored tree
                            // path is blank or when TreeStorage.w returns false; for example a
                            // stored path of "" always leads to the hint, while a non-blank path
                            // with w returning true falls through and saves the plain path.
                            if (uriPath != null && Preconditions.isNullOrBlank(uriPath) || !app.util.TreeStorage.w(dialog.requireContext())) {
                                // is_uri_path is set before the user picks anything, and the
                                // method returns without saving file_store_path, logging or
                                // dismissing.
                                dialog.getStoragePrefs().putBoolean("is_uri_path", true);
                                LiveDataObserver hintDialog = new LiveDataObserver();
                                FragmentManager fragmentHost = dialog.getChildFragmentManager();
                                Intrinsics.checkNotNullExpressionValue("getChildFragmentManager(...)", fragmentHost);
                                String treePath = path;
                                // path is reassigned above, so it is copied into a local the
                                // lambda can capture; confirming the hint opens the document tree
                                // at that path.
                                kotlin.jvm.functions.Function0 openTree = () -> dialog.openDocumentTree(treePath);
                                hintDialog.show(fragmentHost, "ChooseStorageHintDialog");
                                hintDialog.onConfirm = openTree;
                                return;
                            }
                        }
                        dialog.getStoragePrefs().putBoolean("is_external_storage_selected", true);
                        dialog.getStoragePrefs().putString("file_store_path", path);
                        bundle.putString("source", "sdcard");
                        dialog.showStorageChangedToast(false);
                    } else {
                        // Choosing internal storage first passes the stored tree path to
                        // TreeStorage.G, then clears the tree path and its flag and resets
                        // file_store_path to "/sdcard/".
                        Context context = dialog.requireContext();
                        String uriPath = dialog.getStoragePrefs().preferences.getString("file_uri_store_path", "");
                        app.util.TreeStorage.G(context, uriPath == null ? "" : uriPath);
                        dialog.getStoragePrefs().putBoolean("is_uri_path", false);
                        dialog.getStoragePrefs().putString("file_uri_store_path", "");
                        dialog.getStoragePrefs().putBoolean("is_external_storage_selected", false);
                        dialog.getStoragePrefs().putString("file_store_path", "/sdcard/");
                        bundle.putString("source", "internal");
                        dialog.showStorageChangedToast(true);
                    }
                    // Both branches add the same remaining event fields, so the source value set
                    // above is the only part that differs.
                    bundle.putString("v", "2.2.4");
                    String manufacturer = Build.MANUFACTURER;
                    bundle.putString("device", manufacturer != null ? manufacturer : "");
                    bundle.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                    ShareInApp app = ShareInApp.instance;
                    Analytics.tracker().logEvent("change_storage", bundle);
                }
                dialog.dismiss();
                return;
            case 1:
                {
                    Intrinsics.checkNotNullParameter("this$0", dialog);
                    // Both selection kinds set isFirstResume so that a later confirm click applies
                    // the choice; isStorageChecked false selects internal storage.
                    dialog.isFirstResume = true;
                    dialog.isStorageChecked = false;
                    b11 binding = dialog.binding;
                    Intrinsics.checkNotNull(binding);
                    ImageView internalSelectImg = (ImageView) binding.a;
                    Intrinsics.checkNotNullExpressionValue("internalSelectImg", internalSelectImg);
                    dialog.highlightSelected(internalSelectImg);
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter("this$0", dialog);
                    dialog.isFirstResume = true;
                    dialog.isStorageChecked = true;
                    b11 binding = dialog.binding;
                    Intrinsics.checkNotNull(binding);
                    ImageView sdCardSelectImg = (ImageView) binding.g;
                    Intrinsics.checkNotNullExpressionValue("sdCardSelectImg", sdCardSelectImg);
                    dialog.highlightSelected(sdCardSelectImg);
                    return;
                }
        }
    }
}
