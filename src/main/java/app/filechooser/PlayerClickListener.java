/*
 * Routes clicks on the video player screen's buttons to a PlayerFragment, with the kind fixed at
 * construction choosing the action. Kind 0 calls o() on the player view, kind 1 clears the shared
 * controls flag and hides the lock button, kind 2 calls onBackPressed on the fragment's R()
 * result, and any other kind flips screen orientation.
 */
package app.filechooser;

import android.app.Activity;
import android.view.View;

import app.paging.EditProfileBinding;
import com.telrilio.filetransfer.ui.views.CustomPlayerView;

public final class PlayerClickListener implements View.OnClickListener {
    public final PlayerFragment playerFragment;

    public PlayerClickListener(PlayerFragment playerFragment, int kind) {
        this.kind = kind;
        this.playerFragment = playerFragment;
    }

    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PlayerFragment fragment = playerFragment;
                uj.j_2.e("this$0", fragment);
                // Does nothing when the fragment's binding or its player view is null, for example
                // after the view is destroyed.
                EditProfileBinding editProfileBinding = fragment.binding;
                if (editProfileBinding != null) {
                    CustomPlayerView customPlayerView = (CustomPlayerView) editProfileBinding.playerView;
                    if (customPlayerView != null) {
                        customPlayerView.o();
                    }
                }
                return;
            }
            case 1: {
                PlayerFragment fragment = playerFragment;
                EditProfileBinding editProfileBinding = fragment.binding;
                if (editProfileBinding != null) {
                    CustomPlayerView customPlayerView = (CustomPlayerView) editProfileBinding.playerView;
                    // controlsVisible is a static field, so clearing it affects every
                    // PlayerFragment, not just this one.
                    PlayerFragment.controlsVisible = false;
                    customPlayerView.g(customPlayerView.f());
                }
                // Runs even when the binding is null, so the lock button is always hidden with a
                // 100 ms argument.
                fragment.setLockButtonVisible(false, 100L);
                return;
            }
            case 2: {
                PlayerFragment fragment = playerFragment;
                fragment.R().onBackPressed();
                return;
            }
            default: {
                // Toggle between portrait and landscape
                PlayerFragment fragment = playerFragment;
                // Configuration orientation 2 is landscape, so a landscape screen requests
                // portrait (1) and anything else requests landscape (0); with no attached activity
                // nothing changes.
                if (fragment.q().getConfiguration().orientation == 2) {
                    Activity activity = fragment.l();
                    if (activity != null) {
                        activity.setRequestedOrientation(1);
                    }
                } else {
                    Activity activity = fragment.l();
                    if (activity != null) {
                        activity.setRequestedOrientation(0);
                    }
                }
                return;
            }
        }
    }
}
