/*
 * Builds the row holder for MultiTypeAdapter's video-group kind, giving each row its own nested
 * list of videos driven by a MediaListAdapter.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filechooser.VideosFragment;
import recycler.BaseViewHolder;
import video.MultiVideoRowBinding;

public final class MultiVideoViewHolder extends BaseViewHolder {

    public final MultiTypeAdapter adapter;
    public final MultiVideoRowBinding binding;
    public final MediaListAdapter innerAdapter;

    public MultiVideoViewHolder(MultiTypeAdapter multiTypeAdapter, MultiVideoRowBinding multiVideoRowBinding) {
        super(multiVideoRowBinding.rootView);
        this.adapter = multiTypeAdapter;
        this.binding = multiVideoRowBinding;
        // The parent adapter's ref must be a VideosFragment, which only MultiTypeAdapter's
        // VideosFragment constructor stores; any other owner throws ClassCastException here.
        VideosFragment videosFragment = (VideosFragment) multiTypeAdapter.ref;
        this.innerAdapter = new MediaListAdapter(videosFragment);
        RecyclerView recyclerView = multiVideoRowBinding.videosRvr;
        multiVideoRowBinding.rootView.getContext();
        recyclerView.setLayoutManager(new com.telrilio.filetransfer.ui.views.LinearLayoutManagerWrapper(1));
        // The nested adapter is created once per holder, and MultiTypeAdapter replaces its list
        // with updateList for each group it binds.
        recyclerView.setAdapter(innerAdapter);
    }
}
