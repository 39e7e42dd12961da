package video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of the folder rows of the Videos and Music tabs (multi_video_row_layout and
 * multi_music_row_layout, which have the same views): the folder name, the tick of the whole
 * folder, the area that toggles it and the nested list (videosRvr and musicRv are the same list).
 */
public final class MultiVideoRowBinding {

    public final ConstraintLayout rootView;

    public final ImageView cbk;

    public final TextView parentNameTv;

    public final LinearLayout selectAllLl;

    public final RecyclerView videosRvr;

    public final RecyclerView musicRv;

    /**
     * multi_video_row_layout.
     */
    public MultiVideoRowBinding(ConstraintLayout rootView, ImageView cbk, TextView parentNameTv, LinearLayout selectAllLl, RecyclerView videosRvr) {
        this.rootView = rootView;
        this.cbk = cbk;
        this.parentNameTv = parentNameTv;
        this.selectAllLl = selectAllLl;
        this.videosRvr = videosRvr;
        this.musicRv = videosRvr;
    }

    /**
     * multi_music_row_layout.
     */
    public MultiVideoRowBinding(ConstraintLayout rootView, ImageView cbk, RecyclerView musicRv, TextView parentNameTv, LinearLayout selectAllLl) {
        this(rootView, cbk, parentNameTv, selectAllLl, musicRv);
    }
}
