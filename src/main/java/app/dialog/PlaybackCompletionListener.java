/*
 * Resets MusicPlayFragment's player UI when a MediaPlayer reaches the end of its media. The
 * pause/stop image switches to the play icon, updateProgress is called, and the icon's animation
 * is cleared along with the fragment's rotateAnimation reference. It reads the fragment's binding,
 * so a completion arriving after the fragment's view is gone fails the not-null check.
 */
package app.dialog;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.telrilio.filetransfer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import runtime.Intrinsics;
import binding.ConnectedDataHeaderBinding;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final MusicPlayFragment fragment;

    public PlaybackCompletionListener(MusicPlayFragment musicPlayFragment) {
        this.fragment = musicPlayFragment;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        MusicPlayFragment musicPlayFragment = this.fragment;
        Intrinsics.checkNotNullParameter("this$0", musicPlayFragment);
        ConnectedDataHeaderBinding connectedDataHeaderBinding = musicPlayFragment.binding;
        Intrinsics.checkNotNull(connectedDataHeaderBinding);
        ((ImageView) connectedDataHeaderBinding.pauseStopImage).setImageResource(R.drawable.ic_baseline_play_circle_outline);
        musicPlayFragment.updateProgress();
        ConnectedDataHeaderBinding connectedDataHeaderBinding2 = musicPlayFragment.binding;
        Intrinsics.checkNotNull(connectedDataHeaderBinding2);
        ((CircleImageView) connectedDataHeaderBinding2.icon).setAnimation(null);
        musicPlayFragment.rotateAnimation = null;
    }
}
