/*
 * Receives values for VideosFragment and updates its views, with the action number picking the
 * job: 0 handles the loading flag, 1 and 2 the two video lists, 3 an empty-state event for one
 * file, and any other action a sort choice. List updates are applied only when the view model's
 * sortMode matches that list, so switching between lists is left to VideosFragment.setFilterMode.
 * Each branch reads the fragment's binding or adapters at call time and returns the unit value.
 */
package app.filechooser;

import app.util.AppUtils;

import app.filemanager.model.FileType;
import app.filemanager.model.VideoInfo;

import app.ui.adapter.MediaListAdapter;
import app.ui.adapter.MultiTypeAdapter;

import android.view.View;

import com.telrilio.filetransfer.model.ShareFile;

import core.UnitValue;

import app.filemanager.model.FilterMode;

import app.filemanager.model.FileComparator;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import recycler.BaseAdapter;

import functions.Consumer1;

import app.binding.FileBinding;

import runtime.Intrinsics;

public final class VideosObserver implements Consumer1 {
    // selects which of the fragment's observers this instance acts as
    public final int action;
    public final VideosFragment fragment;

    public VideosObserver(VideosFragment videosFragment, int i) {
        this.action = i;
        this.fragment = videosFragment;
    }

    @Override // tj.Consumer1
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                // The value must be a non-null Boolean; it is unboxed below.
                Boolean isLoading = (Boolean) obj;
                VideosFragment videosFragment = this.fragment;
                Intrinsics.checkNotNullParam("this$0", videosFragment);
                FileBinding fileBinding = videosFragment.binding;
                Intrinsics.checkNotNull(fileBinding);
                View progressBar = fileBinding.progressBar;
                Intrinsics.checkNotNullExpressionValue("progressBar", progressBar);
                // The progress bar and the toggle layout are never both visible.
                progressBar.setVisibility(isLoading.booleanValue() ? View.VISIBLE : View.GONE);
                FileBinding fileBinding2 = videosFragment.binding;
                Intrinsics.checkNotNull(fileBinding2);
                View toggleLayout = fileBinding2.toggleLayout;
                Intrinsics.checkNotNullExpressionValue("toggleLayout", toggleLayout);
                // While loading, the toggle is hidden so the mode cannot be switched mid-load.
                toggleLayout.setVisibility(!isLoading.booleanValue() ? View.VISIBLE : View.GONE);
                return UnitValue.INSTANCE;
            case 1:
                ArrayList list = (ArrayList) obj;
                VideosFragment videosFragment2 = this.fragment;
                Intrinsics.checkNotNullParam("this$0", videosFragment2);
                // A list that arrives while another mode is shown is ignored here; setFilterMode
                // reads the latest value when the user switches to the flat list.
                if (list != null && videosFragment2.getViewModel().sortMode == FilterMode.ALL) {
                    FileBinding fileBinding3 = videosFragment2.binding;
                    Intrinsics.checkNotNull(fileBinding3);
                    // The adapter is reattached on every update, so the flat list stays on screen
                    // even if folderAdapter was attached before.
                    fileBinding3.videoRv.setAdapter(videosFragment2.videoAdapter);
                    MediaListAdapter mediaListAdapter = videosFragment2.videoAdapter;
                    if (mediaListAdapter != null) {
                        mediaListAdapter.updateList(list);
                    }
                    FileBinding fileBinding4 = videosFragment2.binding;
                    Intrinsics.checkNotNull(fileBinding4);
                    View noVideosTv = fileBinding4.noVideosTv;
                    Intrinsics.checkNotNullExpressionValue("noVideosTv", noVideosTv);
                    noVideosTv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                }
                return UnitValue.INSTANCE;
            case 2:
                ArrayList list2 = (ArrayList) obj;
                // Same as action 1 but for the folder list. A null list and a list that arrives in
                // another mode are both skipped.
                if (list2 != null) {
                    VideosFragment videosFragment3 = this.fragment;
                    if (videosFragment3.getViewModel().sortMode == FilterMode.FOLDER) {
                        FileBinding fileBinding5 = videosFragment3.binding;
                        Intrinsics.checkNotNull(fileBinding5);
                        fileBinding5.videoRv.setAdapter(videosFragment3.folderAdapter);
                        MultiTypeAdapter multiTypeAdapter = videosFragment3.folderAdapter;
                        if (multiTypeAdapter != null) {
                            // The items are replaced in place and the whole list redrawn.
                            ArrayList arrayList = multiTypeAdapter.items;
                            arrayList.clear();
                            arrayList.addAll(list2);
                            multiTypeAdapter.notifyDataSetChanged();
                        }
                        FileBinding fileBinding6 = videosFragment3.binding;
                        Intrinsics.checkNotNull(fileBinding6);
                        fileBinding6.noVideosTv.setVisibility(list2.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }
                return UnitValue.INSTANCE;
            case 3:
                ShareFile shareFile = (ShareFile) obj;
                VideosFragment videosFragment4 = this.fragment;
                Intrinsics.checkNotNullParam("this$0", videosFragment4);
                // Only video files concern this list; other file types are ignored.
                if (shareFile.getFileTypeBy() == FileType.VIDEO) {
                    try {
                        MediaListAdapter mediaListAdapter2 = videosFragment4.videoAdapter;
                        if (mediaListAdapter2 != null) {
                            String filePath = shareFile.getFilePath();
                            ArrayList arrayList2 = mediaListAdapter2.items;
                            Intrinsics.checkNotNullParam("path", filePath);
                            try {
                                // i2 and i3 advance together, so i ends as the index of the first
                                // item whose path equals filePath, or -1. For paths [a, b, c] and
                                // filePath b, the first pass misses and i2 becomes 1; the second
                                // matches and sets i to 1.
                                int size = arrayList2.size();
                                int i = -1;
                                int i2 = 0;
                                int i3 = 0;
                                while (true) {
                                    if (i3 < size) {
                                        Object obj2 = arrayList2.get(i3);
                                        i3++;
                                        if (Intrinsics.areEqual(((VideoInfo) obj2).path, filePath)) {
                                            i = i2;
                                            break;
                                        }
                                        i2++;
                                    } else {
                                        break;
                                    }
                                }
                                // Only the matched row is deselected and redrawn; with no match
                                // nothing changes.
                                if (i != -1) {
                                    ((VideoInfo) arrayList2.get(i)).isSelected = false;
                                    mediaListAdapter2.notifyItemChanged(i);
                                }
                            } catch (Exception e) {
                                // Failures while searching are reported rather than thrown to the
                                // caller.
                                AppUtils.reportException(e);
                            }
                        }
                    } catch (Exception e2) {
                        AppUtils.reportException(e2);
                    }
                }
                return UnitValue.INSTANCE;
            default:
                // The value is a sort choice. It is stored in the view model even when it matches
                // no case below.
                int intValue = ((Integer) obj).intValue();
                VideosFragment videosFragment5 = this.fragment;
                videosFragment5.getViewModel().selectedIndex = intValue;
                // Cases 0 to 3 each sort the items in place with a different comparator and then
                // redraw; any other value sorts and redraws nothing.
                switch (intValue) {
                    case 0:
                        // Only the flat-list adapter is sorted; folderAdapter keeps its order.
                        MediaListAdapter mediaListAdapter3 = videosFragment5.videoAdapter;
                        if (mediaListAdapter3 != null) {
                            ArrayList arrayList3 = mediaListAdapter3.items;
                            // A list with fewer than two items skips the sort but is still redrawn
                            // below.
                            if (arrayList3 != null && arrayList3.size() > 1) {
                                CollectionsKt.sortWith(arrayList3, new FileComparator(17));
                            }
                        }
                        BaseAdapter fileListAdapter = videosFragment5.videoAdapter;
                        if (fileListAdapter != null) {
                            fileListAdapter.notifyDataSetChanged();
                            break;
                        }
                        break;
                    case 1:
                        MediaListAdapter mediaListAdapter4 = videosFragment5.videoAdapter;
                        if (mediaListAdapter4 != null) {
                            ArrayList arrayList4 = mediaListAdapter4.items;
                            if (arrayList4 != null && arrayList4.size() > 1) {
                                CollectionsKt.sortWith(arrayList4, new FileComparator(16));
                            }
                        }
                        BaseAdapter fileListAdapter2 = videosFragment5.videoAdapter;
                        if (fileListAdapter2 != null) {
                            fileListAdapter2.notifyDataSetChanged();
                            break;
                        }
                        break;
                    case 2:
                        MediaListAdapter mediaListAdapter5 = videosFragment5.videoAdapter;
                        if (mediaListAdapter5 != null) {
                            ArrayList arrayList5 = mediaListAdapter5.items;
                            if (arrayList5 != null && arrayList5.size() > 1) {
                                CollectionsKt.sortWith(arrayList5, new FileComparator(18));
                            }
                        }
                        BaseAdapter fileListAdapter3 = videosFragment5.videoAdapter;
                        if (fileListAdapter3 != null) {
                            fileListAdapter3.notifyDataSetChanged();
                            break;
                        }
                        break;
                    case 3:
                        MediaListAdapter mediaListAdapter6 = videosFragment5.videoAdapter;
                        if (mediaListAdapter6 != null) {
                            ArrayList arrayList6 = mediaListAdapter6.items;
                            if (arrayList6 != null && arrayList6.size() > 1) {
                                CollectionsKt.sortWith(arrayList6, new FileComparator(19));
                            }
                        }
                        BaseAdapter fileListAdapter4 = videosFragment5.videoAdapter;
                        if (fileListAdapter4 != null) {
                            fileListAdapter4.notifyDataSetChanged();
                            break;
                        }
                        break;
                }
                return UnitValue.INSTANCE;
        }
    }
}
