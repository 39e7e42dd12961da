/*
 * Renders history totals into the settings screen's sent or received summary: kind 0 writes the
 * sent heading into sentInfo, and any other kind writes the received heading into receiveInfo.
 * Each call builds fresh styled text, so the view shows only the latest model.
 */
package app.filechooser;

import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ui.fragment.SettingsFragment;

import core.UnitValue;
import ug.SettingsBinding;
import functions.Consumer1;
import app.filemanager.model.HistoryStatsModel;
import runtime.Intrinsics;

public final class TransferSummaryObserver implements Consumer1 {
    public final int kind;
    public final SettingsFragment fragment;

    public TransferSummaryObserver(SettingsFragment settingsFragment, int i) {
        this.kind = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The model is cast before the switch, so every kind needs a HistoryStatsModel; a null
        // value throws once its fields are read.
        HistoryStatsModel historyStatsModel = (HistoryStatsModel) obj;
        switch (this.kind) {
            case 0:
                SettingsFragment settingsFragment = this.fragment;
                Intrinsics.checkNotNullParameter("this$0", settingsFragment);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);
                // Both start offsets are taken while the builder is empty, so the size and style
                // spans cover exactly the heading appended before setSpan.
                int length = spannableStringBuilder.length();
                StyleSpan styleSpan = new StyleSpan(1);
                int length2 = spannableStringBuilder.length();
                spannableStringBuilder.append(settingsFragment.getString(R.string.sent));
                spannableStringBuilder.setSpan(styleSpan, length2, spannableStringBuilder.length(), 17);
                spannableStringBuilder.setSpan(relativeSizeSpan, length, spannableStringBuilder.length(), 17);
                // Size and count follow on their own lines: a count of 3 gives the last line "3
                // files", and size is inserted by string concatenation as it stands.
                SpannableStringBuilder append = spannableStringBuilder.append("\n" + historyStatsModel.size).append("\n" + historyStatsModel.count + " files");
                SettingsBinding settingsBinding = settingsFragment.binding;
                // A null binding fails this check instead of the update being skipped.
                Intrinsics.checkNotNull(settingsBinding);
                settingsBinding.sentInfo.setText(append);
                break;
            default:
                SettingsFragment settingsFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter("this$0", settingsFragment2);
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
                RelativeSizeSpan relativeSizeSpan2 = new RelativeSizeSpan(1.5f);
                // Builds the same layout as kind 0, with the received heading.
                int length3 = spannableStringBuilder2.length();
                StyleSpan styleSpan2 = new StyleSpan(1);
                int length4 = spannableStringBuilder2.length();
                spannableStringBuilder2.append(settingsFragment2.getString(R.string.received));
                spannableStringBuilder2.setSpan(styleSpan2, length4, spannableStringBuilder2.length(), 17);
                spannableStringBuilder2.setSpan(relativeSizeSpan2, length3, spannableStringBuilder2.length(), 17);
                SpannableStringBuilder append2 = spannableStringBuilder2.append("\n" + historyStatsModel.size).append("\n" + historyStatsModel.count + " files");
                SettingsBinding settingsBinding2 = settingsFragment2.binding;
                Intrinsics.checkNotNull(settingsBinding2);
                settingsBinding2.receiveInfo.setText(append2);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
