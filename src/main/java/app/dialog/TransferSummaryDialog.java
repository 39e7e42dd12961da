/*
 * Shows the end-of-transfer summary: a Lottie animation, the size and time passed in as arguments,
 * a done button and five emoji rating buttons. C inflates the layout, checks fourteen views and
 * keeps ten of them in binding. N logs a view event, fills the texts, picks the animation and
 * attaches a RatingClickListener to the done button and to each emoji. E clears the binding.
 * logRating is static, so the listener can log a rating without touching the dialog's state.
 */
package app.dialog;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ShareInApp;

import analytics.Analytics;
import app.binding.TransferSummaryBinding;

public final class TransferSummaryDialog extends qa.j_2 {
   /**
    * Set in C and nulled in E; N and the listeners it attaches use it in between.
    */
   public TransferSummaryBinding binding;

   /**
    * Logs transfer_rating with source set to the rating as text, e.g. 3 gives "3", plus device and
    * sdk; RatingClickListener calls it with 1 to 5.
    */
   public static void logRating(int rating) {
      Bundle params = new Bundle();
      params.putString("source", String.valueOf(rating));
      params.putString("v", "2.2.4");
      String manufacturer = Build.MANUFACTURER;
      // MANUFACTURER can be null, and an empty string is stored in that case.
      if (manufacturer == null) {
         manufacturer = "";
      }

      params.putString("device", manufacturer);
      params.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
      ShareInApp app = ShareInApp.instance;
      String eventName = "transfer_rating";
      Analytics.getInstance().logEvent(eventName, params);
   }

   @Override
   public final void B(Bundle bundle) {
      super.B(bundle);
      this.d0(0, R.style.MaterialDialogStyle);
      Dialog dialog = this.M0;
      // The flag is added only when M0 and its window are both non-null; otherwise only the theme
      // from d0 is applied.
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            window.addFlags(4);
         }
      }

   }

   @Override
   public final View C(LayoutInflater inflater, ViewGroup container) {
      uj.j_2.e("inflater", inflater);
      View root = inflater.inflate(R.layout.bottomsheet_file_transfer_summary_layout, container, false);
      // missingId is advanced before each lookup, so the exception names the first missing view;
      // e.g. if everything up to data_tv exists but done_btn does not, it names done_btn.
      // curved_view, expirence_layout, level_lottie_view and summary_layout are only checked for
      // presence, not kept.
      int missingId = R.id.curved_view;
      if (kc.b_2.q(root, R.id.curved_view) != null) {
         missingId = R.id.data_tv;
         TextView dataText = (TextView)kc.b_2.q(root, R.id.data_tv);
         if (dataText != null) {
            missingId = R.id.done_btn;
            Button doneButton = (Button)kc.b_2.q(root, R.id.done_btn);
            if (doneButton != null) {
               missingId = R.id.emoji_five;
               TextView emojiFive = (TextView)kc.b_2.q(root, R.id.emoji_five);
               if (emojiFive != null) {
                  missingId = R.id.emoji_four;
                  TextView emojiFour = (TextView)kc.b_2.q(root, R.id.emoji_four);
                  if (emojiFour != null) {
                     missingId = R.id.emoji_layout;
                     FrameLayout emojiLayout = (FrameLayout)kc.b_2.q(root, R.id.emoji_layout);
                     if (emojiLayout != null) {
                        missingId = R.id.emoji_one;
                        TextView emojiOne = (TextView)kc.b_2.q(root, R.id.emoji_one);
                        if (emojiOne != null) {
                           missingId = R.id.emoji_three;
                           TextView emojiThree = (TextView)kc.b_2.q(root, R.id.emoji_three);
                           if (emojiThree != null) {
                              missingId = R.id.emoji_two;
                              TextView emojiTwo = (TextView)kc.b_2.q(root, R.id.emoji_two);
                              if (emojiTwo != null) {
                                 missingId = R.id.expirence_layout;
                                 if (kc.b_2.q(root, R.id.expirence_layout) != null) {
                                    missingId = R.id.level_lottie_view;
                                    if (kc.b_2.q(root, R.id.level_lottie_view) != null) {
                                       missingId = R.id.lottie_view;
                                       LottieAnimationView lottieView = (LottieAnimationView)kc.b_2.q(root, R.id.lottie_view);
                                       if (lottieView != null) {
                                          missingId = R.id.summary_layout;
                                          if (kc.b_2.q(root, R.id.summary_layout) != null) {
                                             missingId = R.id.time_tv;
                                             TextView timeText = (TextView)kc.b_2.q(root, R.id.time_tv);
                                             if (timeText != null) {
                                                // The root must be a ConstraintLayout for this cast;
                                                // it becomes the binding's root and is returned.
                                                ConstraintLayout layout = (ConstraintLayout)root;
                                                this.binding = new TransferSummaryBinding(layout, dataText, doneButton, emojiFive, emojiFour, emojiLayout, emojiOne, emojiThree, emojiTwo, lottieView, timeText);
                                                return layout;
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void E() {
      super.E();
      // Cleared so the views are not held after E; a listener that still fires would find null.
      this.binding = null;
   }

   @Override
   public final void N(View view, Bundle bundle) {
      // View event payload, with the same device fallback and sdk field as logRating.
      Bundle params = i0.s_2.d(view, "view", "v", "2.2.4");
      String manufacturer = Build.MANUFACTURER;
      if (manufacturer == null) {
         manufacturer = "";
      }

      params.putString("device", manufacturer);
      params.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
      ShareInApp app = ShareInApp.instance;
      Analytics.getInstance().logEvent("transfer_summary_dialog", params);
      int animation;
      // Picks the animation by the parity of the current time in whole seconds, so it varies
      // between showings; e.g. 1001 s is odd and gives complete_animation, while 1002 s gives
      // heart_eyes.
      if ((int)(System.currentTimeMillis() / (long)1000) % 2 == 0) {
         animation = R.raw.heart_eyes;
      } else {
         animation = R.raw.complete_animation;
      }

      TransferSummaryBinding current = this.binding;
      uj.j_2.b(current);
      ((LottieAnimationView)current.lottieView).setAnimation(animation);
      current = this.binding;
      uj.j_2.b(current);
      TextView dataText = (TextView)current.dataText;
      BaseBundle arguments = J;
      String timeValue = "-";
      String sizeValue;
      // Shows "-" when J is null or has no size_arg entry.
      if (arguments == null || (sizeValue = arguments.getString("size_arg")) == null) {
         sizeValue = "-";
      }

      dataText.setText(sizeValue);
      current = this.binding;
      uj.j_2.b(current);
      TextView timeText = (TextView)current.timeText;
      // time_arg is read the same way, with timeValue already holding "-" as the fallback.
      arguments = J;
      if (arguments != null) {
         String storedTime = arguments.getString("time_arg");
         if (storedTime != null) {
            timeValue = storedTime;
         }
      }

      timeText.setText(timeValue);
      current = this.binding;
      uj.j_2.b(current);
      ((Button)current.doneButton).setOnClickListener(new RatingClickListener(this, 0));
      current = this.binding;
      uj.j_2.b(current);
      ((TextView)current.emojiOne).setOnClickListener(new RatingClickListener(this, 1));
      current = this.binding;
      uj.j_2.b(current);
      ((TextView)current.emojiTwo).setOnClickListener(new RatingClickListener(this, 2));
      current = this.binding;
      uj.j_2.b(current);
      ((TextView)current.emojiThree).setOnClickListener(new RatingClickListener(this, 3));
      current = this.binding;
      uj.j_2.b(current);
      ((TextView)current.emojiFour).setOnClickListener(new RatingClickListener(this, 4));
      current = this.binding;
      uj.j_2.b(current);
      ((TextView)current.emojiFive).setOnClickListener(new RatingClickListener(this, 5));
   }
}
