/*
 * Holds the views of the transfer summary sheet as final fields set once by the constructor. It
 * finds no views itself, so whoever builds it must pass views already found in the inflated
 * layout.
 */
package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding of bottomsheet_file_transfer_summary_layout (TransferSummaryDialog): the size and
 * time of the finished transfer, the animation, the five rating emojis and the done button.
 */
public final class TransferSummaryBinding {
    public final ConstraintLayout root;
    /**
     * Declared as Object although the constructor takes a TextView, so a reader casts it back
     * before setting text. The same holds for every other Object field here.
     */
    public final Object dataText;
    public final Object doneButton;
    public final Object emojiFive;
    public final Object emojiFour;
    public final FrameLayout emojiLayout;
    public final Object emojiOne;
    public final Object emojiThree;
    public final Object emojiTwo;
    public final Object lottieView;
    public final Object timeText;

    /**
     * After root, the arguments follow the fields' alphabetical order. Swapping two TextView
     * arguments still compiles but binds the wrong view.
     */
    public TransferSummaryBinding(ConstraintLayout root, TextView dataText, Button doneButton, TextView emojiFive,
            TextView emojiFour, FrameLayout emojiLayout, TextView emojiOne, TextView emojiThree, TextView emojiTwo,
            LottieAnimationView lottieView, TextView timeText) {
        this.root = root;
        this.dataText = dataText;
        this.doneButton = doneButton;
        this.emojiFive = emojiFive;
        this.emojiFour = emojiFour;
        this.emojiLayout = emojiLayout;
        this.emojiOne = emojiOne;
        this.emojiThree = emojiThree;
        this.emojiTwo = emojiTwo;
        this.lottieView = lottieView;
        this.timeText = timeText;
    }
}
