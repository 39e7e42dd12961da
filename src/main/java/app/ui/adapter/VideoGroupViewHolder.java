/*
 * Builds the row holder for a music folder in MediaListAdapter, nesting a second MediaListAdapter
 * inside the row to list that folder's tracks.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filechooser.MusicFragment;
import recycler.BaseViewHolder;
import video.MultiVideoRowBinding;

public final class VideoGroupViewHolder extends BaseViewHolder {

    public final MediaListAdapter adapter;
    public final MultiVideoRowBinding binding;
    public final MediaListAdapter innerAdapter;

    public VideoGroupViewHolder(MediaListAdapter mediaListAdapter, MultiVideoRowBinding multiVideoRowBinding) {
        super(multiVideoRowBinding.rootView);
        this.adapter = mediaListAdapter;
        this.binding = multiVideoRowBinding;
        // The parent's callback must be a MusicFragment, or construction throws
        // ClassCastException. Its host must be a MusicFragmentCallback, or the first tap on a
        // track throws, because that cast happens inside the lambda.
        MusicFragment musicFragment = (MusicFragment) mediaListAdapter.callback;
        // A tapped track goes to the folder list's callback (MusicFragmentCallback kind 0).
        this.innerAdapter = new MediaListAdapter(musicFragment, (functions.Consumer1) music -> ((app.filechooser.MusicFragmentCallback) mediaListAdapter.host).invoke(music));
        RecyclerView recyclerView = multiVideoRowBinding.videosRvr;
        multiVideoRowBinding.rootView.getContext();
        recyclerView.setLayoutManager(new com.telrilio.filetransfer.ui.views.LinearLayoutManagerWrapper(1));
        // The nested list and its adapter are created once and live as long as this holder.
        recyclerView.setAdapter(innerAdapter);
    }
}
