/*
 * Routes clicks from several lists and one dialog to the right handler, so a single listener class
 * serves many rows. actionType picks a branch, target is cast to the adapter, view holder or
 * fragment that owns the click, and payload is cast to the item it concerns. Each caller builds
 * one instance per bound view, and the pair it passes must match the branch's casts or onClick
 * throws ClassCastException. The two selection branches clear every item's flag before setting the
 * tapped one and redrawing, which leaves only that item marked.
 */
package app.ui.adapter;

import app.util.AppUtils;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telrilio.filetransfer.ui.fragment.SearchDeviceFragment;

import java.io.File;
import java.util.Iterator;

import crash.CrashReporter;
import app.filechooser.ConnectDeviceHandler;
import functions.Consumer1;
import actions.FragmentCallback;
import app.filemanager.model.AvatarModel;
import app.filemanager.model.FolderIndicator;
import app.filemanager.model.FolderItem;
import app.filemanager.model.HistoryFile;
import app.filemanager.model.LanguageModel;
import app.filemanager.model.MusicInfo;
import app.filemanager.model.VideoInfo;

public final class ActionClickListener implements View.OnClickListener {


    /**
     * Chosen by the creator: 0 through 7 select a branch, and any other value falls to the default
     * branch.
     */
    public final int actionType;
    /**
     * Owner of the click; its expected class depends on actionType.
     */
    public final Object target;
    /**
     * Item or dialog the click concerns; it is cast to a different type in each branch.
     */
    public final Object payload;

    public ActionClickListener(int actionType, Object target, Object payload) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                // History rows pass the tapped file to the adapter's callback, which opens it.
                HistoryAdapter historyAdapter = (HistoryAdapter) target;
                HistoryFile mHistoryFile = (HistoryFile)payload;
                historyAdapter.callback.openFile(mHistoryFile);

            }
                break;
            case 7: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) target;
                AvatarModel item = (AvatarModel)payload;
                // In this mode the adapter's ref field holds the chosen avatar, while other modes
                // keep a callback in that same field.
                multiTypeAdapter.ref = item;
                // Every list item is cast to AvatarModel, so the list must hold only avatars.
                Iterator it = multiTypeAdapter.items.iterator();
                while (it.hasNext()) {
                    ((AvatarModel) it.next()).isSelected = false;
                }
                item.isSelected = true;
                // A full redraw is used because two rows change at once: the one that was selected
                // and the new one.
                multiTypeAdapter.notifyDataSetChanged();
            }
                break;
            case 6: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) target;
                // Here ref must hold a FragmentCallback, which receives the tapped folder
                // indicator.
                FolderIndicator item = (FolderIndicator)payload;
                ((FragmentCallback) multiTypeAdapter.ref).invoke(item);
            }
                break;

            case 5: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) target;
                // Here ref must hold a ConnectDeviceHandler, which is given the tapped Bluetooth
                // device.
                BluetoothDevice device = (BluetoothDevice) payload;
                ((ConnectDeviceHandler) multiTypeAdapter.ref).invoke(device);
            }
                break;
            case 4: {
                VideoViewHolder videoViewHolder = (VideoViewHolder) target;
                VideoInfo videoInfo = (VideoInfo) payload;

                // The context comes from the row's root view, so no separate context is stored.
                Context context = videoViewHolder.binding.root.getContext();
                AppUtils.openFile(context, new File(videoInfo.path));
            }
                break;
            case 3: {
                final ProgressPagerAdapter pagerAdapter = (ProgressPagerAdapter) target;
                FolderItem folderItem = (FolderItem)payload;
                pagerAdapter.listener.invoke(folderItem);
                break;
            }
            case 2: {
                MediaListAdapter mediaListAdapter = (MediaListAdapter) target;
                // The adapter's host field serves as the consumer that receives the tapped track.
                MusicInfo musicInfo = (MusicInfo)payload;
               ((Consumer1) mediaListAdapter.host)
                        .invoke(musicInfo);

                break;
            }
            case 1: {
                final MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) target;
                final LanguageModel languageModel = (LanguageModel)payload;
                Iterator it = multiTypeAdapter.items.iterator();
                while (it.hasNext()) {
                    ((LanguageModel) it.next()).isSelected = false;
                }
                languageModel.isSelected = true;
                // The list is redrawn before the consumer is called, so the new selection shows
                // even if the consumer starts other work.
                multiTypeAdapter.notifyDataSetChanged();

                ((Consumer1) multiTypeAdapter.ref).invoke(languageModel);
            }

                break;
            default: {
                SearchDeviceFragment searchDeviceFragment = (SearchDeviceFragment) target;
                Dialog dialog = (Dialog)payload;
                try {
                    // Any failure to start settings is reported, and the dialog is dismissed after
                    // the try block either way.
                    Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                    intent.setFlags(268435456);
                    searchDeviceFragment.startActivityForResult(intent, 110);
                } catch (Exception e) {
                    CrashReporter.getInstance().report(e);
                }
                dialog.dismiss();
                break;
            }


        }
    }
}
