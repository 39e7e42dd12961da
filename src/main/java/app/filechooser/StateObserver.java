/*
 * Reacts to values pushed from the photos screen, with the kind given at construction choosing how
 * b() reads its argument. Kind 0 takes a Boolean loading flag, kind 1 a fresh photo list, kind 2 a
 * ShareFile to load, and any other kind an Integer sort mode. Each branch acts on the owning
 * PhotosFragment's binding, adapter, job or view model, and all return the same ej.x_2.a value.
 */
package app.filechooser;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.internal.ads.n10;
import com.telrilio.filetransfer.model.ShareFile;

import java.util.ArrayList;
import java.util.Collections;

import app.media.ui.FileListAdapter;
import app.filemanager.model.FileComparator;
import app.filemanager.model.HeaderType;
import app.filemanager.model.ImageInfo;

public final class StateObserver implements tj.l_2 {
    public final int kind;
    public final PhotosFragment owner;

    public StateObserver(PhotosFragment photosFragment, int kind) {
        this.kind = kind;
        this.owner = photosFragment;
    }

    @Override
    public final Object b(Object obj) {
        PhotosFragment photosFragment = this.owner;
        switch (this.kind) {
            case 0: {
                Boolean bool = (Boolean) obj;
                uj.j_2.e("this$0", photosFragment);
                n10 progressBinding = photosFragment.binding;
                uj.j_2.b(progressBinding);
                ProgressBar progressBar = (ProgressBar) progressBinding.G;
                uj.j_2.d("progressBar", progressBar);
                // The progress bar and the toggle layout are always shown opposite to each other.
                progressBar.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
                n10 toggleBinding = photosFragment.binding;
                uj.j_2.b(toggleBinding);
                LinearLayout linearLayout = (LinearLayout) toggleBinding.E;
                uj.j_2.d("toggleLayout", linearLayout);
                linearLayout.setVisibility(bool.booleanValue() ? View.GONE : View.VISIBLE);
                return ej.x_2.a;
            }
            case 1: {
                ArrayList arrayList = (ArrayList) obj;
                // A null list is ignored, and so is a list that arrives before the adapter exists.
                if (arrayList != null) {
                    FileListAdapter fileListAdapter = photosFragment.photosAdapter;
                    if (fileListAdapter != null) {
                        // Contents are replaced inside the adapter's own list object rather than
                        // swapping the list, then d() is called on the adapter.
                        ArrayList items = (ArrayList) fileListAdapter.items;
                        items.clear();
                        items.addAll(arrayList);
                        fileListAdapter.d();
                    }
                }
                return ej.x_2.a;
            }
            case 2: {
                ShareFile shareFile = (ShareFile) obj;
                // The previous loadJob receives e(null) before the field is overwritten with the
                // newly launched job for this ShareFile, so only the latest job stays referenced.
                fk.k1_2 previousJob = photosFragment.loadJob;
                if (previousJob != null) {
                    previousJob.e(null);
                }
                photosFragment.loadJob = fk.k.n(androidx.lifecycle.e1.c(photosFragment), null, null, new androidx.lifecycle.u_2(shareFile, photosFragment, null, 28), 3);
                return ej.x_2.a;
            }
            default: {
                // Each sort mode (0-3) sorts the list with its own comparator, then refreshes it
                int intValue = ((Integer) obj).intValue();
                // The index is stored on the view model even for values outside 0–3, which then
                // neither sort nor refresh the adapter.
                photosFragment.getViewModel().selectedIndex = intValue;
                if (intValue != 0) {
                    if (intValue != 1) {
                        if (intValue != 2) {
                            if (intValue == 3) {
                                FileListAdapter fileListAdapter = photosFragment.photosAdapter;
                                ArrayList items;
                                // Sorting is skipped for a missing adapter or a list of one or
                                // fewer items, but d() on the adapter still runs when the adapter
                                // exists.
                                if (fileListAdapter != null && (items = (ArrayList) fileListAdapter.items) != null && items.size() > 1) {
                                    sortGroups(items, new FileComparator(15));
                                }
                                FileListAdapter listAdapter = photosFragment.photosAdapter;
                                if (listAdapter != null) {
                                    listAdapter.d();
                                }
                            }
                        } else {
                            FileListAdapter fileListAdapter = photosFragment.photosAdapter;
                            ArrayList items;
                            if (fileListAdapter != null && (items = (ArrayList) fileListAdapter.items) != null && items.size() > 1) {
                                sortGroups(items, new FileComparator(14));
                            }
                            FileListAdapter listAdapter = photosFragment.photosAdapter;
                            if (listAdapter != null) {
                                listAdapter.d();
                            }
                        }
                    } else {
                        FileListAdapter fileListAdapter = photosFragment.photosAdapter;
                        ArrayList items;
                        if (fileListAdapter != null && (items = (ArrayList) fileListAdapter.items) != null && items.size() > 1) {
                            sortGroups(items, new FileComparator(12));
                        }
                        FileListAdapter listAdapter = photosFragment.photosAdapter;
                        if (listAdapter != null) {
                            listAdapter.d();
                        }
                    }
                } else {
                    FileListAdapter fileListAdapter = photosFragment.photosAdapter;
                    ArrayList items;
                    if (fileListAdapter != null && (items = (ArrayList) fileListAdapter.items) != null && items.size() > 1) {
                        sortGroups(items, new FileComparator(13));
                    }
                    FileListAdapter listAdapter = photosFragment.photosAdapter;
                    if (listAdapter != null) {
                        listAdapter.d();
                    }
                }
                return ej.x_2.a;
            }
        }
    }

    /** Sorts the photos under each date or folder header among themselves; headers keep their places. */
    private static void sortGroups(ArrayList items, FileComparator comparator) {
        int start = 0;
        for (int i = 0; i <= items.size(); i++) {
            if (i == items.size() || ((ImageInfo) items.get(i)).headerType == HeaderType.TITLE) {
                Collections.sort(items.subList(start, i), comparator);
                start = i + 1;
            }
        }
    }
}
