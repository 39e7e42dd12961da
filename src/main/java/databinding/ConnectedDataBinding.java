/*
 * Holds the views of the connected-data screen in final fields set once by the constructor, which
 * also points a second set of alias fields at the same view objects. Reading or changing a view
 * through its alias therefore acts on the very view its layout name holds.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_connected_data (ConnectedDataFragment), built by the fragment from the
 * views it looks up: the file list, the totals, the time left and the "send more" button. The
 * fragment names the class ConnectedDataFragmentBinding.
 */
public final class ConnectedDataBinding {
    public final ConstraintLayout dataLayout;
    public final RecyclerView dataRv;
    public final TextView lowSpaceTv;
    public final ConstraintLayout mainLayout;
    public final ProgressBar mainProgressbar;
    public final TextView pipTv;
    public final MaterialButton sendMoreFiles;
    public final TextView spaceTv;
    public final TextView timeLeft;
    public final TextView transferTitle;
    public final LinearLayout topLayout;
    public final TextView totalSizeTv;
    public final TextView transferSizeTv;

    // The same views under the names the screen's helpers (app.filechooser) read.
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final TextView percentText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final ConstraintLayout contentLayout;
    public final TextView statusText;
    public final TextView messageText;
    public final LinearLayout card;
    public final MaterialButton completeView;

    /**
     * Arguments are stored as given, without null checks, so a null view stays null under its own
     * name and under every alias of it.
     */
    public ConnectedDataBinding(ConstraintLayout dataLayout, RecyclerView dataRv, TextView lowSpaceTv,
            ConstraintLayout mainLayout, ProgressBar mainProgressbar, TextView pipTv, MaterialButton sendMoreFiles,
            TextView spaceTv, TextView timeLeft, TextView transferTitle, LinearLayout topLayout, TextView totalSizeTv,
            TextView transferSizeTv) {
        this.dataLayout = dataLayout;
        this.dataRv = dataRv;
        this.lowSpaceTv = lowSpaceTv;
        this.mainLayout = mainLayout;
        this.mainProgressbar = mainProgressbar;
        this.pipTv = pipTv;
        this.sendMoreFiles = sendMoreFiles;
        this.spaceTv = spaceTv;
        this.timeLeft = timeLeft;
        this.transferTitle = transferTitle;
        this.topLayout = topLayout;
        this.totalSizeTv = totalSizeTv;
        this.transferSizeTv = transferSizeTv;
        // titleText aliases the total-size text, not transferTitle; statusText below is the alias
        // of transferTitle.
        this.titleText = totalSizeTv;
        this.progressBar = mainProgressbar;
        // percentText is the picture-in-picture text view under another name.
        this.percentText = pipTv;
        // subtitleText and messageText both alias timeLeft, so text set through one replaces text
        // set through the other.
        this.subtitleText = timeLeft;
        this.detailText = transferSizeTv;
        this.contentLayout = mainLayout;
        this.statusText = transferTitle;
        this.messageText = timeLeft;
        this.card = topLayout;
        // completeView is the send-more-files button, so a click listener set through either name
        // replaces one set through the other.
        this.completeView = sendMoreFiles;
    }
}
