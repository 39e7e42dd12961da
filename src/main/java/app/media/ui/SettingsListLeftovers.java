package app.media.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrilio.filetransfer.R;

import player.Capabilities;
import player.PlayerInfo;
import recycler.ItemLayoutParams;

/**
 * Mode 0 of the merged FileListAdapter: ExoPlayer's settings list (StyledPlayerControlView's
 * SettingsAdapter), a library part the app does not call; the served ExoPlayer UI has its own.
 * Moved here out of the app's adapter and kept out of the build.
 */
final class SettingsListLeftovers {
    // ctor+canShow
    /**
     * Decides whether settings row i is shown. Without a player every row is hidden. Only rows 0
     * and 1 depend on player capabilities, and later rows always show.
     */
    public boolean canShowSection(int i) {
        PlayerControls controls = (PlayerControls) this.host;
        PlayerInfo playerInfo = controls.player;
        if (playerInfo == null) {
            return false;
        }
        if (i == 0) {
            return ((Capabilities) playerInfo).supportsApi(13);
        }
        if (i != 1) {
            return true;
        }
        // Row 1 needs both capabilities 30 and 29.
        return ((Capabilities) playerInfo).supportsApi(30) && ((Capabilities) controls.player).supportsApi(29);
    }

    /**
     * Settings list. subtitles starts as all nulls, so every subtitle stays hidden until a caller
     * stores one. drawableArr must be at least as long as strArr.
     */
    public FileListAdapter(PlayerControls controls, String[] strArr, Drawable[] drawableArr) {
        this.mode = 0;
        this.host = controls;
        this.labels = strArr;
        this.subtitles = new String[strArr.length];
        this.items = drawableArr;
    }
    // create0
            case 0: {
                PlayerControls controls = (PlayerControls) this.host;
                View inflate = LayoutInflater.from(controls.getContext())
                        .inflate(R.layout.exo_styled_settings_list_item, viewGroup, false);
                return new SettingItemHolder(controls, inflate);
            }
    // bind0
            case 0: {
                SettingItemHolder settingItemHolder = (SettingItemHolder) holder;
                View view = settingItemHolder.itemView;
                // Hidden rows are collapsed to 0x0 instead of removed, so each position still
                // indexes the same entry of labels, subtitles and items.
                if (canShowSection(i)) {
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                    view.setLayoutParams(new ItemLayoutParams(-1, -2));
                } else {
                    view.setLayoutParams(new ItemLayoutParams(0, 0));
                }
                TextView textView = settingItemHolder.mainText;
                ImageView imageView = settingItemHolder.icon;
                TextView textView2 = settingItemHolder.subText;
                textView.setText(((String[]) this.labels)[i]);
                String str = ((String[]) this.subtitles)[i];
                // A null subtitle hides the secondary text (8 is View.GONE).
                if (str == null) {
                    textView2.setVisibility(8);
                } else {
                    textView2.setText(str);
                }
                Drawable drawable = ((Drawable[]) this.items)[i];
                // A null drawable hides the icon.
                if (drawable == null) {
                    imageView.setVisibility(8);
                } else {
                    imageView.setImageDrawable(drawable);
                }
                return;
            }
    // itemId
    @Override
    public long getItemId(int i) {
        // Settings rows use their position as id, which stays stable only while rows are never
        // inserted or reordered.
        switch (this.mode) {
            case 0:
                return i;
            default:
                return super.getItemId(i);
        }
    }

    // count0
        // Mode 0 counts labels, so the subtitle and drawable arrays must be at least as long or
        // binding throws.
            case 0:
                return ((String[]) this.labels).length;
}
