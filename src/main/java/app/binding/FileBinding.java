/*
 * Groups the views of the video list screen or the music list screen under one type. Either
 * constructor sets the seven shared fields, root through toggleLayout, and the chosen constructor
 * decides whether the video or the music list and empty-text pair is filled.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of fragment_videos and fragment_music: the All / Folder radio toggle, the sort icon,
 * the list, the progress bar and the empty-list text. Fields of the other layout stay null.
 */
public final class FileBinding {

    public final ConstraintLayout root;

    public final RadioButton allRb;

    public final RadioButton folderRb;

    public final ProgressBar progressBar;

    public final ImageView sortImg;

    public final RadioGroup toggle;

    public final LinearLayout toggleLayout;

    /**
     * Non-null only when the fragment_videos constructor built this binding.
     */
    public final RecyclerView videoRv;

    public final TextView noVideosTv;

    /**
     * Non-null only when the fragment_music constructor built this binding.
     */
    public final RecyclerView musicRv;

    public final TextView noMusicTv;

    /**
     * fragment_videos.
     */
    public FileBinding(ConstraintLayout root, RadioButton allRb, RadioButton folderRb, TextView noVideosTv, ProgressBar progressBar, ImageView sortImg, RadioGroup toggle, LinearLayout toggleLayout, RecyclerView videoRv) {
        // The two constructors differ only in the order of parameter types: TextView then
        // ProgressBar here, RecyclerView then TextView in the music one. The argument types
        // therefore pick which screen is described.
        this.root = root;
        this.allRb = allRb;
        this.folderRb = folderRb;
        this.noVideosTv = noVideosTv;
        this.progressBar = progressBar;
        this.sortImg = sortImg;
        this.toggle = toggle;
        this.toggleLayout = toggleLayout;
        this.videoRv = videoRv;
        // Java requires each final field to be assigned in every constructor, so the unused music
        // fields get explicit nulls.
        this.musicRv = null;
        this.noMusicTv = null;
    }

    /**
     * fragment_music.
     */
    public FileBinding(ConstraintLayout root, RadioButton allRb, RadioButton folderRb, RecyclerView musicRv, TextView noMusicTv, ProgressBar progressBar, ImageView sortImg, RadioGroup toggle, LinearLayout toggleLayout) {
        this.root = root;
        this.allRb = allRb;
        this.folderRb = folderRb;
        this.musicRv = musicRv;
        this.noMusicTv = noMusicTv;
        this.progressBar = progressBar;
        this.sortImg = sortImg;
        this.toggle = toggle;
        this.toggleLayout = toggleLayout;
        this.videoRv = null;
        this.noVideosTv = null;
    }
}
