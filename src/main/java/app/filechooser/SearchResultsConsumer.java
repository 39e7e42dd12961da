/*
 * Applies the values FileSearchFragment observes, according to kind. Kind 0 copies an app list
 * into the FileScanner's pending items, kind 1 replaces the adapter's items and calls its d(), and
 * any other kind shows or hides the progress bar. Each call returns ej.x_2.a.
 */
package app.filechooser;

import android.view.View;
import android.widget.ProgressBar;

import binding.AppItemBinding;
import app.filepicker.FileScanner;
import app.ui.adapter.MediaListAdapter;

import java.util.ArrayList;

public final class SearchResultsConsumer implements tj.l_2 {

    // selects which observed value this consumer handles
    public final int kind;
    public final FileSearchFragment fragment;

    public SearchResultsConsumer(FileSearchFragment fileSearchFragment, int kind) {
        this.kind = kind;
        this.fragment = fileSearchFragment;
    }

    @Override
    public final Object b(Object value) {
        int currentKind = kind;
        FileSearchFragment fragment = this.fragment;
        switch (currentKind) {
            case 0:
                ArrayList arrayList = (ArrayList) value;
                FileScanner fileScanner = (FileScanner) ((ej.e_2) fragment.resultsModel).getValue();
                uj.j_2.b(arrayList);
                fileScanner.getClass();
                // Clearing first makes pendingItems mirror the latest list rather than grow with
                // each emission.
                fileScanner.pendingItems.clear();
                fileScanner.pendingItems.addAll(arrayList);
                break;
            case 1:
                ArrayList items = (ArrayList) value;
                MediaListAdapter mediaListAdapter = fragment.adapter;
                // Throws if the fragment's adapter has not been assigned yet.
                if (mediaListAdapter == null) {
                    uj.j_2.h("adapter");
                    throw null;
                }
                uj.j_2.b(items);
                ArrayList arrayList2 = mediaListAdapter.items;
                arrayList2.clear();
                arrayList2.addAll(items);
                mediaListAdapter.d();
                break;
            default:
                Boolean isVisible = (Boolean) value;
                uj.j_2.e("this$0", fragment);
                AppItemBinding itemBinding = fragment.binding;
                // true maps to VISIBLE and false to GONE, so the bar takes no space while hidden.
                uj.j_2.b(itemBinding);
                ((ProgressBar) itemBinding.progressBar).setVisibility(isVisible.booleanValue() ? View.VISIBLE : View.GONE);
                break;
        }
        return ej.x_2.a;
    }
}
