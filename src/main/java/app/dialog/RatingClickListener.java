/*
 * Routes taps on TransferSummaryDialog. Value 0 is the done button and only calls the dialog's Z.
 * Values 1 to 4 log that rating, and any other value logs 5; each then calls Z.
 */
package app.dialog;

import android.view.View;

public final class RatingClickListener implements View.OnClickListener {
   public final int ratingValue;
   public final TransferSummaryDialog owner;

   public RatingClickListener(TransferSummaryDialog owner, int ratingValue) {
      super();
      this.ratingValue = ratingValue;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {

      // default catches 5 and any out-of-range value as well, so e.g. 7 would be logged as rating
      // 5.
      switch (ratingValue) {
         case 0:{
            qa.j_2 dialog = owner;
            uj.j_2.e("this$0", dialog);
            dialog.Z();
            break;
         }

         case 1:{
            TransferSummaryDialog.logRating(1);
            owner.Z();
            break;
         }

         case 2:{
            TransferSummaryDialog.logRating(2);
            owner.Z();
            break;
         }
         case 3:
         {
            TransferSummaryDialog.logRating(3);
            owner.Z();
            break;
         }

         case 4:
         {
            TransferSummaryDialog.logRating(4);
            owner.Z();
            break;
         }
         default:{
            TransferSummaryDialog.logRating(5);
            owner.Z();
            break;
         }
      }
   }

}
