/*
 * Handles the two buttons of EditProfileDialog. Cancel logs a cancelled edit and calls the
 * dialog's Z. Confirm checks the typed name, saves the name and avatar to preferences, posts them
 * as a fragment result and calls Z. It reads the dialog's binding, prefsHolder and avatarAdapter
 * directly, so it must only fire while the binding is set.
 */
package app.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.filemanager.model.AvatarModel;
import app.paging.EditProfileBinding;
import prefs.AppPreferences;
import p1.t0_2;

public final class ProfileClickListener implements View.OnClickListener {
   /**
    * 0 for the cancel button; any other value acts as the OK button, and EditProfileDialog passes
    * 1.
    */
   public final int mode;
   public final EditProfileDialog owner;

   public ProfileClickListener(EditProfileDialog owner, int mode) {
      super();
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         // mode 0: cancel button, otherwise: confirm button
         case 0: {
            EditProfileDialog dialog = this.owner;
            dialog.submitProfile(false);
            dialog.Z();
            return;
         }
         default: {
            EditProfileDialog dialog = this.owner;
            Object prefsHolder = dialog.prefsHolder;
            EditProfileBinding binding = dialog.binding;
            uj.j_2.b(binding);
            String name = String.valueOf(((TextInputEditText)binding.nameEditText).getText());
            // When the ck.l_2.d0 check of the name against "-" holds, an error is shown on the
            // input layout and nothing is saved, so the dialog stays open; ProfileTextWatcher
            // clears this error on the next edit.
            if (ck.l_2.d0(name, "-")) {
               EditProfileBinding errorBinding = dialog.binding;
               uj.j_2.b(errorBinding);
               ((TextInputLayout)errorBinding.nameInputLayout).setErrorEnabled(true);
               EditProfileBinding messageBinding = dialog.binding;
               uj.j_2.b(messageBinding);
               ((TextInputLayout)messageBinding.nameInputLayout).setError("name should not contain - ");
            } else if (!ck.l_2.k0(name)) {
               // Logged before the writes, so the event reflects the adapter's ref as it is at
               // click time.
               dialog.submitProfile(true);
               ((AppPreferences)((ej.e_2)prefsHolder).getValue()).putString("user_device_name", name);
               Bundle result = new Bundle();
               result.putString("name", name);
               AvatarModel avatar = (AvatarModel)dialog.avatarAdapter.ref;
               // Avatar preferences and result fields are written only when the adapter's ref is
               // set; otherwise the stored avatar stays as it was and the result carries just the
               // name.
               if (avatar != null) {
                  String color = avatar.borderColor;
                  int avatarIndex = avatar.index;
                  ((AppPreferences)((ej.e_2)prefsHolder).getValue()).putInt(avatarIndex, "user_avatar");
                  ((AppPreferences)((ej.e_2)prefsHolder).getValue()).putString("user_avatar_boarder_color", color);
                  result.putInt("avatar", avatarIndex);
                  result.putString("color", color);
               }
               // Listeners on the parent fragment manager for profile_change_result receive the
               // name, plus avatar and color when present.
               dialog.getParentFragmentManager().setFragmentResult("profile_change_result", result);
               dialog.Z();
            }
            return;
         }
      }
   }
}
