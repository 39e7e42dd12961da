/*
 * Handles both buttons of LanguageSelectionDialog. Action 0 only dismisses. Any other action
 * records that a language choice was made and, when the picked language differs from the current
 * default locale, saves it, switches the default Locale and restarts MainActivity in a fresh task.
 * It reads the dialog's selectedLanguage and preferencesLazy at click time.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import com.telrilio.filetransfer.ShareInApp;
import com.telrilio.filetransfer.ui.acitivity.MainActivity;
import app.filemanager.model.LanguageModel;
import kotlin.Lazy;
import prefs.AppPreferences;
import locale.LocaleManager;
import runtime.Intrinsics;

import java.util.Locale;

public final class LanguageOptionClickListener implements View.OnClickListener {
    // 0 cancels, any other value applies the selected language
    public final int action;

    /**
     * The dialog whose state is read and which is dismissed; each of the two listener instances
     * holds the same dialog.
     */
    public final LanguageSelectionDialog dialog;

    public LanguageOptionClickListener(LanguageSelectionDialog languageSelectionDialog, int action) {
        this.action = action;
        this.dialog = languageSelectionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                // For any non-zero action, "is_language_set" is stored as true, even when no
                // language was tapped and nothing else changes.
                LanguageSelectionDialog languageSelectionDialog = this.dialog;
                ((AppPreferences) ((Lazy) languageSelectionDialog.preferencesLazy).getValue()).putBoolean("is_language_set", true);
                LanguageModel languageModel = languageSelectionDialog.selectedLanguage;
                String languageCode = languageModel != null ? languageModel.languageCode : null;
                // Nothing is applied when no language was tapped (selectedLanguage is null) or the
                // pick matches the current language. For example, with default "en", picking "hi"
                // restarts the app, while picking "en" only dismisses.
                if (languageCode != null && !Intrinsics.areEqual(Locale.getDefault().getLanguage(), languageCode)) {
                    LanguageSelectionDialog.logLanguageSelection(languageCode, false);
                    ShareInApp shareInApp = ShareInApp.instance;
                    if (shareInApp != null) {
                        LocaleManager localeManager = shareInApp.getLocaleManager();
                        Context context = languageSelectionDialog.requireContext();
                        SharedPreferences.Editor editor = localeManager.preferences.edit();
                        editor.putString("language_key", languageCode);
                        // commit writes synchronously, so the saved code is on disk before the
                        // activity restart below.
                        editor.commit();
                        Locale locale = new Locale(languageCode);
                        Locale.setDefault(locale);
                        Resources resources = context.getResources();
                        Configuration configuration = new Configuration(resources.getConfiguration());
                        configuration.setLocale(locale);
                        context.createConfigurationContext(configuration);
                    }
                    // The restart happens even when ShareInApp.instance is null and the code was
                    // therefore not saved.
                    Intent intent = new Intent(languageSelectionDialog.requireContext(), MainActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(268468224);
                    languageSelectionDialog.dismiss();
                    languageSelectionDialog.startActivity(intent);
                } else {
                    languageSelectionDialog.dismiss();
                }
                return;
        }
    }
}
