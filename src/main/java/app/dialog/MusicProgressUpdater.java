package app.dialog;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import binding.ConnectedDataHeaderBinding;

/**
 * MusicPlayFragment's seek-bar updater (moved here from the merged datasource/TaskRunnable, kind
 * 20): while the player plays, it moves the bar and the time text to the current second, and it
 * runs again every second on the fragment's handler.
 */
public final class MusicProgressUpdater implements Runnable {
	public final Object target;

	public MusicProgressUpdater(MusicPlayFragment fragment) {
		this.target = fragment;
	}

	@Override
	public final void run() {
				app.dialog.MusicPlayFragment musicPlayFragment = (app.dialog.MusicPlayFragment) this.target;
				if (musicPlayFragment.mediaPlayer != null) {
					app.dialog.MusicPlayFragment musicPlayFragment2 = (app.dialog.MusicPlayFragment) this.target;
					MediaPlayer mediaPlayer = ((app.dialog.MusicPlayFragment) this.target).mediaPlayer;
					if (mediaPlayer == null) {
						uj.j_2.h("mediaPlayer");
						throw null;
					} else if (mediaPlayer.isPlaying()) {
						MediaPlayer mediaPlayer2 = ((app.dialog.MusicPlayFragment) this.target).mediaPlayer;
						if (mediaPlayer2 == null) {
							uj.j_2.h("mediaPlayer");
							throw null;
						}
						// Position is in whole seconds. For example, 61500 ms gives 61.
						int currentPosition = mediaPlayer2.getCurrentPosition() / 1000;
						ConnectedDataHeaderBinding connectedDataHeaderBinding = ((app.dialog.MusicPlayFragment) this.target).binding;
						uj.j_2.b(connectedDataHeaderBinding);
						((SeekBar) connectedDataHeaderBinding.seekBar).setProgress(currentPosition);
						musicPlayFragment2.updateProgress();
					}
				}
				// Always reposts itself every 1000 ms, even when mediaPlayer is null or paused.
				musicPlayFragment.handler.postDelayed(this, 1000L);
				return;
	}
}
