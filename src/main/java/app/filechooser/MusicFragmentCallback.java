/*
 * Holds every handler MusicFragment needs in one class, chosen by the index given at construction.
 * Index 0 opens the player, and index 1 vibrates first. Index 2 swaps the progress bar and the
 * filter toggle for a loading flag. Indices 3 and 4 show a new flat or folder list, but only when
 * the stored filter matches. Index 5 clears the selection of the music item whose path matches a
 * shared file. Any other index stores an integer sort order and re-sorts musicAdapter. Each
 * handler reads the fragment's binding and adapters when it runs.
 */
package app.filechooser;

import app.binding.FileBinding;
import app.filemanager.model.FileType;
import app.filemanager.model.MusicInfo;
import app.filepicker.ApkFilterViewModel;
import app.filemanager.model.FileFilterMode;
import app.filemanager.model.FileComparator;
import app.ui.adapter.MediaListAdapter;
import app.util.AppUtils;
import toast.ToastUtils;

import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrilio.filetransfer.model.ShareFile;

import java.util.ArrayList;

import kotlin.Unit;
import functions.Consumer1;
import kotlin.jvm.functions.Function1;
import runtime.Intrinsics;

public final class MusicFragmentCallback implements Consumer1 {
    /**
     * Argument type per index: 0 and 1 MusicInfo, 2 Boolean, 3 and 4 ArrayList or null, 5
     * ShareFile, any other Integer. A different type fails at the cast.
     */
    public final int caseIndex;
    public final MusicFragment owner;

    public MusicFragmentCallback(MusicFragment musicFragment, int i) {
        this.caseIndex = i;
        this.owner = musicFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        MusicFragment musicFragment = this.owner;
        switch (i) {
            case 0:
                MusicInfo musicInfo = (MusicInfo) obj;
                Intrinsics.e("this$0", musicFragment);
                Intrinsics.e("it", musicInfo);
                musicFragment.openMusicPlayer(musicInfo);
                break;
            case 1:
                MusicInfo musicInfo2 = (MusicInfo) obj;
                Intrinsics.e("it", musicInfo2);
                // A failure while getting the vibrator or vibrating is caught and passed to
                // tc.b_2.a().b, so the player below still opens.
                try {
                    Vibrator vibrator = (Vibrator) musicFragment.vibratorDelegate.getValue();
                    if (vibrator != null) {
                        ToastUtils.vibrate(vibrator, 80L);
                    }
                } catch (Exception e) {
                    tc.b_2.a().b(e);
                }
                musicFragment.openMusicPlayer(musicInfo2);
                break;
            case 2:
                Boolean bool = (Boolean) obj;
                Intrinsics.e("this$0", musicFragment);
                FileBinding fileBinding = musicFragment.binding;
                Intrinsics.b(fileBinding);
                View view = fileBinding.progressBar;
                Intrinsics.d("progressBar", view);
                // The progress bar and the filter toggle are never visible together.
                view.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
                FileBinding fileBinding2 = musicFragment.binding;
                Intrinsics.b(fileBinding2);
                LinearLayout linearLayout = fileBinding2.toggleLayout;
                Intrinsics.d("toggleLayout", linearLayout);
                linearLayout.setVisibility(!bool.booleanValue() ? View.VISIBLE : View.GONE);
                break;
            case 3:
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.e("this$0", musicFragment);
                // A null list is ignored. A flat list that arrives while the folder filter is
                // active is also skipped, so the folder view is not replaced; updateListForMode
                // reads apps again when the user switches back.
                if (arrayList != null) {
                    ApkFilterViewModel viewModel = musicFragment.getViewModel();
                    if (viewModel.filter == FileFilterMode.ALL) {
                        FileBinding fileBinding3 = musicFragment.binding;
                        Intrinsics.b(fileBinding3);
                        fileBinding3.musicRv.setAdapter(musicFragment.musicAdapter);
                        MediaListAdapter mediaListAdapter = musicFragment.musicAdapter;
                        if (mediaListAdapter != null) {
                            mediaListAdapter.updateList(arrayList);
                        }
                        FileBinding fileBinding4 = musicFragment.binding;
                        Intrinsics.b(fileBinding4);
                        TextView textView = fileBinding4.noMusicTv;
                        Intrinsics.d("noMusicTv", textView);
                        textView.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }
                return Unit.INSTANCE;
            case 4:
                ArrayList arrayList2 = (ArrayList) obj;
                // Mirrors index 3 for the folder list: it applies only when the stored filter is
                // FOLDER.
                if (arrayList2 != null && musicFragment.getViewModel().filter == FileFilterMode.FOLDER) {
                    FileBinding fileBinding5 = musicFragment.binding;
                    Intrinsics.b(fileBinding5);
                    fileBinding5.musicRv.setAdapter(musicFragment.folderAdapter);
                    MediaListAdapter mediaListAdapter2 = musicFragment.folderAdapter;
                    if (mediaListAdapter2 != null) {
                        // The adapter's own list is refilled in place before d() is called on the
                        // adapter.
                        ArrayList arrayList3 = mediaListAdapter2.items;
                        arrayList3.clear();
                        arrayList3.addAll(arrayList2);
                        mediaListAdapter2.d();
                    }
                    FileBinding fileBinding6 = musicFragment.binding;
                    Intrinsics.b(fileBinding6);
                    fileBinding6.noMusicTv.setVisibility(arrayList2.isEmpty() ? View.VISIBLE : View.GONE);
                }
                return Unit.INSTANCE;
            case 5:
                ShareFile shareFile = (ShareFile) obj;
                Intrinsics.e("this$0", musicFragment);
                // Shared files of any other type leave the music list untouched.
                if (shareFile.getFileTypeBy() == FileType.MUSIC) {
                    try {
                        MediaListAdapter mediaListAdapter3 = musicFragment.musicAdapter;
                        if (mediaListAdapter3 != null) {
                            String filePath = shareFile.getFilePath();
                            ArrayList arrayList4 = mediaListAdapter3.items;
                            Intrinsics.e("path", filePath);
                            // Linear scan for the first index where Intrinsics.a accepts the
                            // item's path and filePath; i2 stays -1 when nothing matches. For
                            // example, a match at index 3 sets that item's isSelected to false and
                            // calls e(3) on the adapter.
                            int i2 = -1;
                            try {
                                int size = arrayList4.size();
                                int i3 = 0;
                                while (true) {
                                    if (i3 < size) {
                                        if (Intrinsics.a(((MusicInfo) arrayList4.get(i3)).path, filePath)) {
                                            i2 = i3;
                                            break;
                                        } else {
                                            i3++;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                // Only the first match is updated; later items with the same path
                                // keep their selection.
                                if (i2 != -1) {
                                    ((MusicInfo) arrayList4.get(i2)).isSelected = false;
                                    mediaListAdapter3.e(i2);
                                }
                            } catch (Exception e2) {
                                AppUtils.reportException(e2);
                                // An exception is reported and the switch ends, returning
                                // Unit.INSTANCE like every other path.
                                break;
                            }
                        }
                    } catch (Exception e3) {
                        AppUtils.reportException(e3);
                    }
                }
                return Unit.INSTANCE;
            default:
                int intValue = ((Integer) obj).intValue();
                // The order is stored even when it is outside 0 to 3; such a value leaves the list
                // in its current order.
                musicFragment.getViewModel().sortOrder = intValue;
                // Orders 0, 1, 2 and 3 sort with FileComparator 9, 8, 10 and 11. Only musicAdapter
                // is re-sorted; folderAdapter is not touched.
                if (intValue != 0) {
                    if (intValue != 1) {
                        if (intValue != 2) {
                            if (intValue != 3) {
                                break;
                            } else {
                                MediaListAdapter mediaListAdapter4 = musicFragment.musicAdapter;
                                if (mediaListAdapter4 != null) {
                                    ArrayList arrayList5 = mediaListAdapter4.items;
                                    // A list of 0 or 1 items skips the sort, but d() is still
                                    // called on the adapter below.
                                    if (arrayList5 != null && arrayList5.size() > 1) {
                                        fj.o_2.U(arrayList5, new FileComparator(11));
                                    }
                                }
                                recycler.BaseAdapter fileListAdapter = musicFragment.musicAdapter;
                                if (fileListAdapter != null) {
                                    fileListAdapter.d();
                                    break;
                                }
                            }
                        } else {
                            MediaListAdapter mediaListAdapter5 = musicFragment.musicAdapter;
                            if (mediaListAdapter5 != null) {
                                ArrayList arrayList6 = mediaListAdapter5.items;
                                if (arrayList6 != null && arrayList6.size() > 1) {
                                    fj.o_2.U(arrayList6, new FileComparator(10));
                                }
                            }
                            recycler.BaseAdapter fileListAdapter2 = musicFragment.musicAdapter;
                            if (fileListAdapter2 != null) {
                                fileListAdapter2.d();
                                break;
                            }
                        }
                    } else {
                        MediaListAdapter mediaListAdapter6 = musicFragment.musicAdapter;
                        if (mediaListAdapter6 != null) {
                            ArrayList arrayList7 = mediaListAdapter6.items;
                            if (arrayList7 != null && arrayList7.size() > 1) {
                                fj.o_2.U(arrayList7, new FileComparator(8));
                            }
                        }
                        recycler.BaseAdapter fileListAdapter3 = musicFragment.musicAdapter;
                        if (fileListAdapter3 != null) {
                            fileListAdapter3.d();
                            break;
                        }
                    }
                } else {
                    MediaListAdapter mediaListAdapter7 = musicFragment.musicAdapter;
                    if (mediaListAdapter7 != null) {
                        ArrayList arrayList8 = mediaListAdapter7.items;
                        if (arrayList8 != null && arrayList8.size() > 1) {
                            fj.o_2.U(arrayList8, new FileComparator(9));
                        }
                    }
                    recycler.BaseAdapter fileListAdapter4 = musicFragment.musicAdapter;
                    if (fileListAdapter4 != null) {
                        fileListAdapter4.d();
                        break;
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
