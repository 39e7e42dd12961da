/*
 * Shows the storage permission prompt with its dismiss and grant buttons. C inflates the layout,
 * checks that four views exist and keeps the two buttons in binding. N then gives each button a
 * Transactor, mode 0 for dismiss and 1 for grant, so N needs the binding that C sets.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.telrilio.filetransfer.R;

import app.bridge.StoragePermissionBinding;

public final class StoragePermissionDialog extends qa.j_2 {
   /**
    * Set in C and read by N; no method in this class clears it.
    */
   public StoragePermissionBinding binding;

   @Override
   public final void B(Bundle bundle) {
      super.B(bundle);
      this.d0(1, R.style.AppBottomSheetDialogTheme);
   }

   @Override
   public final View C(LayoutInflater inflater, ViewGroup container) {
      uj.j_2.e("inflater", inflater);
      View root = inflater.inflate(R.layout.fragment_storage_permission, container, false);
      // missingId tracks the view being looked up, so the exception names the first one absent;
      // image and storage_permission_desc_tv are only checked for presence, not stored.
      int missingId = R.id.dismiss_btn;
      MaterialButton dismissButton = (MaterialButton)kc.b_2.q(root, R.id.dismiss_btn);
      if (dismissButton != null) {
         missingId = R.id.grant_btn;
         MaterialButton grantButton = (MaterialButton)kc.b_2.q(root, R.id.grant_btn);
         if (grantButton != null) {
            missingId = R.id.image;
            if (kc.b_2.q(root, R.id.image) != null) {
               missingId = R.id.storage_permission_desc_tv;
               if (kc.b_2.q(root, R.id.storage_permission_desc_tv) != null) {
                  // The root must be a ConstraintLayout for this cast; it is stored with both
                  // buttons and returned.
                  ConstraintLayout layout = (ConstraintLayout)root;
                  this.binding = new StoragePermissionBinding(layout, dismissButton, grantButton, 10);
                  return layout;
               }
            }
         }
      }

      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void N(View view, Bundle bundle) {
      uj.j_2.e("view", view);
      StoragePermissionBinding current = this.binding;
      uj.j_2.b(current);
      byte dismissMode = 0;
      ((MaterialButton)current.dismissButton).setOnClickListener(new Transactor(this, dismissMode));
      current = this.binding;
      uj.j_2.b(current);
      ((MaterialButton)current.grantButton).setOnClickListener(new Transactor(this, 1));
   }
}
