/*
 * Plays one audio file whose path and album id are read from the bundle in J, showing title, cover
 * art, a seek bar and elapsed and total time. B creates the MediaPlayer, C inflates the layout and
 * builds the binding, and N logs an analytics event, fills the title and cover, starts playback
 * and wires the controls. M shows the play icon and pauses, while E stops and releases the player
 * and drops the binding. The player, the binding and the rotation animation are shared fields, so
 * the playback helpers only work while the binding is set, between C and E.
 */
package app.dialog;

import analytics.Analytics;
import binding.ConnectedDataHeaderBinding;
import bundles.BundleFactory;
import crash.CrashReporter;
import app.media.ui.ClickDispatcher;
import app.util.AppUtils;

import android.app.Activity;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ShareInApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public final class MusicPlayFragment extends qa.j_2 {
    /**
     * Created in B, then stopped and released in E; the helpers below read the field again before
     * each call instead of keeping a local copy.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Set by C and set to null in E; every method that dereferences it must run in between, or it
     * fails on null.
     */
    public ConnectedDataHeaderBinding binding;
    /**
     * Loaded lazily by startRotation and set back to null by pausePlayback, so the next
     * startRotation loads it again.
     */
    public Animation rotateAnimation;
    public final Handler handler = new Handler();

    @Override
    public final void B(Bundle savedInstanceState) {
        super.B(savedInstanceState);
        this.d0(1, R.style.DialogStyle);
        this.mediaPlayer = new MediaPlayer();
    }

    /**
     * Inflates fragment_music_play and looks up seven child views; the root is returned only when
     * all of them are found.
     */
    @Override
    public final View C(LayoutInflater inflater, ViewGroup container) {
        uj.j_2.e("inflater", inflater);
        View inflate = inflater.inflate(R.layout.fragment_music_play, container, false);
        // id always holds the view currently being looked up, so the error below names the first
        // missing one.
        int id = R.id.current_duration_tv;
        TextView currentDurationView = (TextView) kc.b_2.q(inflate, R.id.current_duration_tv);
        if (currentDurationView != null) {
            id = R.id.icon;
            CircleImageView circleImageView = (CircleImageView) kc.b_2.q(inflate, R.id.icon);
            if (circleImageView != null) {
                id = R.id.max_duration_tv;
                TextView maxDurationView = (TextView) kc.b_2.q(inflate, R.id.max_duration_tv);
                if (maxDurationView != null) {
                    id = R.id.pause_stop_img;
                    ImageView imageView = (ImageView) kc.b_2.q(inflate, R.id.pause_stop_img);
                    if (imageView != null) {
                        id = R.id.seek_bar;
                        SeekBar seekBar = (SeekBar) kc.b_2.q(inflate, R.id.seek_bar);
                        if (seekBar != null) {
                            id = R.id.title_tv;
                            TextView titleView = (TextView) kc.b_2.q(inflate, R.id.title_tv);
                            if (titleView != null) {
                                id = R.id.view;
                                View dividerView = kc.b_2.q(inflate, R.id.view);
                                if (dividerView != null) {
                                    // The layout root must be a MaterialCardView, since it is cast
                                    // here.
                                    this.binding = new ConnectedDataHeaderBinding((MaterialCardView) inflate, currentDurationView, circleImageView, maxDurationView, imageView, seekBar, titleView, dividerView);
                                    return inflate;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a layout without seek_bar puts
        // the resource name of R.id.seek_bar in the message.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void E() {
        super.E();
        // Stop runs before release; after release the field still refers to the released player.
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            if (mediaPlayer2 == null) {
                uj.j_2.h("mediaPlayer");
                throw null;
            }
            mediaPlayer2.release();
        }
        this.binding = null;
        // Passing null as the token removes every pending callback and message on this handler.
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows the play icon before pausing, so the button matches the paused state.
     */
    @Override
    public final void M() {
        super.M();
        Object binding = this.binding;
        uj.j_2.b(binding);
        ((ImageView) ((ConnectedDataHeaderBinding) binding).pauseStopImage).setImageResource(R.drawable.ic_baseline_play_circle_outline);
        this.pausePlayback();
    }

    @Override
    public final void N(View view, Bundle savedInstanceState) {
        // Analytics payload: a null manufacturer is sent as an empty string, and the SDK level is
        // sent as text, for example "33".
        Bundle bundle = BundleFactory.create(view, "view", "v", "2.2.4");
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = "";
        }
        bundle.putString("device", manufacturer);
        bundle.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        ShareInApp compose = ShareInApp.instance;
        Analytics.getInstance().logEvent("MusicPlayFragment", bundle);

        BaseBundle localBundle = this.J;
        if (localBundle != null) {
            // Without a path nothing is loaded or played, yet the listeners below are still
            // attached.
            String str = localBundle.getString("path");
            if (str != null) {
                try {
                    BaseBundle localBundle2 = this.J;
                    // getLong returns a primitive long, which is 0 when the key is absent, so
                    // albumId is non-null whenever the bundle exists and 0 means no album.
                    Long albumId = localBundle2 != null ? localBundle2.getLong("album_id") : null;
                    Object binding = this.binding;
                    uj.j_2.b(binding);
                    ((TextView) ((ConnectedDataHeaderBinding) binding).title).setText(new File(str).getName());
                    // A nonzero id loads the cover from the media store; otherwise the picture
                    // embedded in the file is tried.
                    if (albumId != null && albumId != 0) {
                        try {
                            Object binding2 = this.binding;
                            uj.j_2.b(binding2);
                            com.bumptech.glide.p_2 requestManager = com.bumptech.glide.b_2.f((CircleImageView) ((ConnectedDataHeaderBinding) binding2).icon);
                            Uri withAppendedId = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
                            uj.j_2.d("withAppendedId(...)", withAppendedId);
                            com.bumptech.glide.m_2 request = (com.bumptech.glide.m_2) requestManager.q(withAppendedId).w(R.drawable.ic_baseline_album_24);
                            Object binding3 = this.binding;
                            uj.j_2.b(binding3);
                            request.R((CircleImageView) ((ConnectedDataHeaderBinding) binding3).icon);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        this.loadAlbumArt(str);
                    }
                    // Runs after the cover request, so the title and cover are already set if
                    // playback fails.
                    this.startPlayback(str);
                } catch (Exception e2) {
                    CrashReporter.getInstance().recordException(e2);
                    this.Z();
                    AppUtils.openFile(this.S(), new File(str));
                }
            }
        }
        // Attached even when no path was given or playback failed.
        Object binding4 = this.binding;
        uj.j_2.b(binding4);
        ((ImageView) ((ConnectedDataHeaderBinding) binding4).pauseStopImage).setOnClickListener(new ClickDispatcher(7, this));
        Object binding5 = this.binding;
        uj.j_2.b(binding5);
        ((SeekBar) ((ConnectedDataHeaderBinding) binding5).seekBar).setOnSeekBarChangeListener(new SeekBarListener(this));
    }

    /**
     * Shows the player position as minutes:seconds, using AppUtils for each part; any exception,
     * such as one from a cleared binding, is logged and swallowed.
     */
    public final void updateProgress() {
        try {
            if (this.mediaPlayer != null) {
                MediaPlayer mediaPlayer = this.mediaPlayer;
                if (mediaPlayer == null) {
                    uj.j_2.h("mediaPlayer");
                    throw null;
                }
                int currentPosition = mediaPlayer.getCurrentPosition();
                String minutes = AppUtils.formatMinutes(currentPosition);
                String seconds = AppUtils.formatSeconds(currentPosition);
                Object binding = this.binding;
                uj.j_2.b(binding);
                ((TextView) ((ConnectedDataHeaderBinding) binding).currentDuration).setText(minutes + ":" + seconds);
            }
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Shows the picture embedded in the audio file in the icon; if the file has none, the icon
     * keeps what it showed before.
     */
    public final void loadAlbumArt(String path) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // The finally block releases the retriever even when setDataSource or decoding throws.
            try {
            retriever.setDataSource(path);
            byte[] embeddedPicture = retriever.getEmbeddedPicture();
            if (embeddedPicture != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length);
                Object binding = this.binding;
                uj.j_2.b(binding);
                com.bumptech.glide.m_2 target = (com.bumptech.glide.m_2) com.bumptech.glide.b_2.f((CircleImageView) ((ConnectedDataHeaderBinding) binding).icon).p(bitmap).w(R.drawable.ic_baseline_album_24);
                Object binding2 = this.binding;
                uj.j_2.b(binding2);
                target.R((CircleImageView) ((ConnectedDataHeaderBinding) binding2).icon);
            }
            } finally {
                retriever.release();
            }
        } catch (Exception exception) {
            // Exceptions are printed and not rethrown, so missing art does not stop playback in N.
            exception.printStackTrace();
        }
    }

    /**
     * Clears the icon's animation and then pauses; the pause is skipped when the field is null,
     * and any exception, such as pausing a player in a state that rejects it, is logged.
     */
    public final void pausePlayback() {
        try {
            Object binding = this.binding;
            uj.j_2.b(binding);
            ((CircleImageView) ((ConnectedDataHeaderBinding) binding).icon).setAnimation(null);
            // Cleared so that the next startRotation loads a new animation from the start.
            this.rotateAnimation = null;
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                if (mediaPlayer == null) {
                    uj.j_2.h("mediaPlayer");
                    throw null;
                }
                mediaPlayer.pause();
                return;
            }
        } catch (Exception exception) {
            AppUtils.logError(exception);
        }
    }

    /**
     * Order matters: data source, completion listener, a blocking prepare, seek bar range and
     * total-time label, then start, the progress updater and the rotation.
     */
    public final void startPlayback(String path) {
        String seconds;
        String minutes;
        String propertyName = "mediaPlayer";
        try {
            MediaPlayer player = this.mediaPlayer;
            if (player == null) {
                uj.j_2.h(propertyName);
                throw null;
            } else {
                // MediaPlayer accepts setDataSource only in the idle state, so a second call on
                // the same player throws IllegalStateException.
                player.setDataSource(path);
                MediaPlayer player2 = this.mediaPlayer;
                if (player2 == null) {
                    uj.j_2.h(propertyName);
                    throw null;
                } else {
                    // Registered before prepare and start, so the end of even a very short file is
                    // reported.
                    player2.setOnCompletionListener(new PlaybackCompletionListener(this));
                    MediaPlayer player3 = this.mediaPlayer;
                    if (player3 == null) {
                        uj.j_2.h(propertyName);
                        throw null;
                    } else {
                        // prepare blocks until the file is ready, so getDuration below returns the
                        // real length.
                        player3.prepare();
                        Object binding = this.binding;
                        uj.j_2.b(binding);
                        ProgressBar progressBar = (SeekBar) ((ConnectedDataHeaderBinding) binding).seekBar;
                        MediaPlayer player_2 = this.mediaPlayer;
                        if (player_2 == null) {
                            uj.j_2.h(propertyName);
                            throw null;
                        } else {
                            // The seek bar counts whole seconds: for example, 185,400 ms gives a
                            // max of 185.
                            progressBar.setMax(player_2.getDuration() / 1000);
                            MediaPlayer player2_2 = this.mediaPlayer;
                            if (player2_2 == null) {
                                uj.j_2.h(propertyName);
                                throw null;
                            } else {
                                int duration = player2_2.getDuration();
                                // A formatting failure here is only recorded, and playback still
                                // starts.
                                try {
                                    minutes = AppUtils.formatMinutes(duration);
                                    seconds = AppUtils.formatSeconds(duration);
                                    Object binding2 = this.binding;
                                    uj.j_2.b(binding2);
                                    ((TextView) ((ConnectedDataHeaderBinding) binding2).maxDuration).setText(minutes + ":" + seconds);
                                } catch (Exception exception_2) {
                                    CrashReporter.getInstance().recordException(exception_2);
                                }
                                MediaPlayer player3_2 = this.mediaPlayer;
                                if (player3_2 == null) {
                                    uj.j_2.h(propertyName);
                                    throw null;
                                } else {
                                    player3_2.start();
                                    Activity activity = this.l();
                                    if (activity != null) {
                                        // Posted only when l returns an activity, and run on its
                                        // UI thread.
                                        activity.runOnUiThread(new MusicProgressUpdater(this));
                                    }
                                    this.startRotation();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // Every throwable reaches the caller unchanged; N's catch handles only Exception, so
            // an Error passes through it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reuses the loaded animation until pausePlayback clears it; fill-after keeps the icon at its
     * final angle when the animation ends.
     */
    public final void startRotation() {
        if (this.rotateAnimation == null) {
            this.rotateAnimation = AnimationUtils.loadAnimation(this.S(), R.anim.rotate);
        }
        Animation animation = this.rotateAnimation;
        if (animation != null) {
            animation.setFillAfter(true);
        }
        Object binding = this.binding;
        uj.j_2.b(binding);
        ((CircleImageView) ((ConnectedDataHeaderBinding) binding).icon).startAnimation(this.rotateAnimation);
    }

    // Rethrows checked exceptions (such as IOException from MediaPlayer) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
