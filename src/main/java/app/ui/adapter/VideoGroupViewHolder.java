package app.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActionDispatcher;
import app.filechooser.MusicFragment;
import list.BaseViewHolder;
import video.MultiVideoRowBinding;

/**
 * Holder for a music category row with a nested list. The owning adapter's callback must be a
 * MusicFragment or construction throws ClassCastException. The nested adapter is made once per
 * holder and reused on every bind.
 */
public final class VideoGroupViewHolder extends BaseViewHolder {

    public final MediaListAdapter adapter;
    public final MultiVideoRowBinding binding;
    public final MediaListAdapter innerAdapter;

    public VideoGroupViewHolder(MediaListAdapter mediaListAdapter, MultiVideoRowBinding multiVideoRowBinding) {
        super(multiVideoRowBinding.rootView);
        this.adapter = mediaListAdapter;
        this.binding = multiVideoRowBinding;
        MusicFragment musicFragment = (MusicFragment) mediaListAdapter.callback;
        this.innerAdapter = new MediaListAdapter(musicFragment, new ActionDispatcher(4, mediaListAdapter));
        RecyclerView recyclerView = multiVideoRowBinding.videosRvr;
        multiVideoRowBinding.rootView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setAdapter(innerAdapter);
    }
}
