/*
 * Turns user drags on MusicPlayFragment's seek bar into seeks of its MediaPlayer; only
 * onProgressChanged acts.
 */
package app.dialog;

import app.util.AppUtils;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import runtime.Intrinsics;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final MusicPlayFragment fragment;

    public SeekBarListener(MusicPlayFragment musicPlayFragment) {
        this.fragment = musicPlayFragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // Example: a progress of 75 seeks to 75000 ms; a progress above 2147483 overflows int.
            MediaPlayer mediaPlayer = this.fragment.mediaPlayer;
            // Changes with fromUser false, such as the bar being moved in code, never seek. A null
            // player skips the seek.
            if (mediaPlayer != null && fromUser) {
                if (mediaPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccess("mediaPlayer");
                    throw null;
                }
                // progress is in seconds
                mediaPlayer.seekTo(progress * 1000);
            }
        } catch (Exception e) {
            // seekTo throws IllegalStateException in an invalid player state; any such failure is
            // reported and swallowed here.
            AppUtils.reportException(e);
            e.printStackTrace();
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
