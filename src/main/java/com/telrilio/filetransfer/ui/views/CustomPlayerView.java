package com.telrilio.filetransfer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.brightness.BrightnessControl;
import app.filechooser.PlayerFragment;
import app.player.PlayerActions;

/**
 * The video player's view: ExoPlayer's StyledPlayerView that tells its host screen when the
 * controls show or hide, and that can be locked. While locked (PlayerFragment.controlsVisible)
 * the controls stay hidden and a touch only brings back the unlock button.
 */
public final class CustomPlayerView extends StyledPlayerView {
    public BrightnessControl brightnessControl;
    public PlayerActions playerActions;

    public CustomPlayerView(Context context) {
        this(context, null);
    }

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setControllerVisibilityListener((StyledPlayerView.ControllerVisibilityListener) visibility -> {
            if (playerActions != null) {
                playerActions.setControlsVisible(visibility == VISIBLE);
            }
        });
    }

    public final void setBrightnessControl(BrightnessControl brightnessControl) {
        this.brightnessControl = brightnessControl;
    }

    public final void setPlayerActions(PlayerActions playerActions) {
        this.playerActions = playerActions;
    }

    /**
     * Locks the screen: the controls hide and stay hidden, and the unlock button shows.
     */
    public final void o() {
        PlayerFragment.controlsVisible = true;
        hideController();
        setUseController(false);
        if (playerActions != null) {
            playerActions.setLockButtonVisible(true, 500L);
        }
    }

    /**
     * True when the controls should stay up without a timeout: no player, or a player that is
     * idle, ended or paused.
     */
    public final boolean f() {
        Player player = getPlayer();
        if (player == null) {
            return true;
        }
        int state = player.getPlaybackState();
        return getControllerAutoShow() && (state == Player.STATE_IDLE || state == Player.STATE_ENDED || !player.getPlayWhenReady());
    }

    /**
     * Unlocks and shows the controls; with showIndefinitely (f()) they stay until hidden, which is
     * what StyledPlayerView.showController() decides the same way.
     */
    public final void g(boolean showIndefinitely) {
        setUseController(true);
        showController();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked a tap only shows the unlock button again.
        if (PlayerFragment.controlsVisible) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && playerActions != null) {
                playerActions.setLockButtonVisible(true, 500L);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
