/*
 * Handles a click on a header row of a FileListAdapter. It flips the header's selection flag,
 * gives the same value to the item rows that follow, and stores or removes each of those files in
 * the selection store. It then refreshes those rows and finally calls updateSelection for the
 * header position.
 */
package app.ui.adapter;

import android.view.View;

import com.telrilio.filetransfer.model.ShareFile;

import crash.CrashReporter;

import app.filemanager.model.HeaderType;

import java.util.ArrayList;

import app.media.ui.FileListAdapter;

import app.filemanager.model.ImageInfo;

import recycler.BaseAdapter;

import app.util.AppUtils;

public final class SelectionClickListener implements View.OnClickListener {
    /**
     * Adapter position of the header; the scan of its items starts at position + 1.
     */
    public final int position;
    public final ImageInfo item;
    public final FileListAdapter adapter;

    public SelectionClickListener(int i, ImageInfo imageInfo, FileListAdapter fileListAdapter) {
        this.position = i;
        this.item = imageInfo;
        this.adapter = fileListAdapter;
    }

    @Override
    public final void onClick(View view) {
        FileListAdapter fileListAdapter = this.adapter;
        BaseAdapter recyclerAdapter = fileListAdapter;
        ArrayList items = (ArrayList) fileListAdapter.items;
        int i = this.position;
        int i2 = i + 1;
        ImageInfo imageInfo = this.item;
        // Toggles every item that follows this header, up to the next non-item row
        if (imageInfo.isSelected) {
            imageInfo.isSelected = false;
            int i3 = i2;
            try {
                // Stops at the end of the list or at the first row whose headerType is not ITEM.
                // Example: a header at 4 with items at 5, 6 and 7 and another header at 8 ends
                // with i3 = 8, so rows 5 to 7 are refreshed.
                while (i3 < items.size()) {
                    ImageInfo imageInfo3 = (ImageInfo) items.get(i3);
                    if (imageInfo3.headerType != HeaderType.ITEM) {
                        break;
                    }
                    i3++;
                    imageInfo3.isSelected = false;
                    AppUtils.removeSelectedFile(imageInfo3.path);
                }
                recyclerAdapter.notifyItemRangeChanged(i2, i3 - i2, null);
            } catch (Exception e) {
                CrashReporter.getInstance().recordException(e);
            }
        } else {
            imageInfo.isSelected = true;
            int i4 = i2;
            try {
                while (i4 < items.size()) {
                    ImageInfo imageInfo5 = (ImageInfo) items.get(i4);
                    if (imageInfo5.headerType != HeaderType.ITEM) {
                        break;
                    }
                    i4++;
                    imageInfo5.isSelected = true;
                    String path = imageInfo5.path;
                    // Each file is stored under its path as a ShareFile tagged PHOTO that carries
                    // the file's name and size.
                    AppUtils.storeSelectedFile(path, new ShareFile(path, imageInfo5.name, imageInfo5.size, 0L, false, false, false, null, null, null, null, "PHOTO", null, null, null, 30712, null));
                }
                recyclerAdapter.notifyItemRangeChanged(i2, i4 - i2, null);
            } catch (Exception e2) {
                CrashReporter.getInstance().recordException(e2);
            }
        }
        // Runs whether or not the loop above threw an exception.
        fileListAdapter.updateSelection(i);
    }
}
