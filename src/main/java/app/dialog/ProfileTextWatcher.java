/*
 * Reacts to text edits in one of two places, chosen by mode. With mode 0 the owner is an
 * EditProfileDialog, and each edit clears the name error that ProfileClickListener may have set.
 * With any other mode the owner is a FileSearchFragment, and each non-empty edit restarts a search
 * on its FileScanner with the lowercased text. Only afterTextChanged does work; the before and on
 * callbacks read mode and return.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.e1;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.filechooser.FileSearchFragment;
import app.filepicker.ErrorHandler;
import app.filepicker.FileScanner;
import app.paging.EditProfileBinding;

import java.util.Locale;

public final class ProfileTextWatcher implements TextWatcher {
   public final int mode;
   /**
    * Cast to EditProfileDialog or FileSearchFragment depending on mode, so a mismatched pair fails
    * with a ClassCastException on the first edit.
    */
   public final androidx.fragment.app.Fragment owner;

   public ProfileTextWatcher(int mode, androidx.fragment.app.Fragment owner) {
      super();
      this.mode = mode;
      this.owner = owner;
   }

   private final void beforeNameChanged(int start, int count, int after, CharSequence text) {}

   private final void onNameChanged(int start, int before, int count, CharSequence text) {}

   private final void beforeQueryChanged(int start, int count, int after, CharSequence text) {}

   private final void onQueryChanged(int start, int before, int count, CharSequence text) {}

   @Override
   public final void afterTextChanged(Editable editable) {
      int currentMode = this.mode;
      androidx.fragment.app.Fragment fragment = this.owner;
      switch(currentMode) {

         case 0:

            EditProfileDialog dialog = (EditProfileDialog)fragment;
            EditProfileBinding binding = dialog.binding;
            uj.j_2.b(binding);
            ((TextInputLayout)binding.nameInputLayout).setErrorEnabled(false);
            binding = dialog.binding;
            uj.j_2.b(binding);
            ((TextInputEditText)binding.nameEditText).setError(null);
            break;
         default:

            if (editable != null) {

               // Null or empty text starts nothing, so a job the scanner already holds is left
               // untouched.
               if (!(editable.length() == 0)) {

                  FileScanner scanner = (FileScanner)((ej.e_2)((FileSearchFragment)fragment).resultsModel).getValue();
                  String query = editable.toString();
                  Locale locale = Locale.ROOT;
                  uj.j_2.d("ROOT", locale);
                  String lowerQuery = query.toLowerCase(locale);
                  uj.j_2.d("toLowerCase(...)", lowerQuery);
                  scanner.getClass();
                  fk.k1_2 job = scanner.job;
                  // Any previous job gets e(null) before a new one is stored, so scanner.job only
                  // ever holds the job for the latest query.
                  if (job != null) {
                     job.e(null);
                  }

                  v1.a_2 scope = e1.e(scanner);
                  mk.e_2 defaultDispatcher = fk.j0_2.a;
                  mk.d_2 ioDispatcher = mk.d_2.F;
                  ErrorHandler errorHandler = scanner.errorHandler;
                  ioDispatcher.getClass();
                  // The new job is built from the scanner's scope, g8.s_2.v over the IO dispatcher
                  // and the scanner's errorHandler, and a block that carries the scanner and the
                  // lowercased query.
                  scanner.job = fk.k.n(scope, g8.s_2.v(ioDispatcher, errorHandler), null, new androidx.lifecycle.o0_2(scanner, lowerQuery, null, 16), 2);

               }
            }
            break;
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
      int currentMode = this.mode;
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      int currentMode = this.mode;
   }
}
