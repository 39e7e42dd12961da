/*
 * Lets the user pick the app language from a fixed list of six and logs analytics about the
 * choice. onViewCreated fills a MultiTypeAdapter with LanguageModel entries, each flagged when it
 * matches the language of Locale.getDefault. It also wires the cancel and next buttons to
 * LanguageOptionClickListener with actions 0 and 1. A tapped list item reaches onLanguagePicked,
 * which only stores the model; applying it happens in the listener when next is pressed.
 */
package app.dialog;


import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.paging.ProviderLambda;

import com.google.android.material.button.MaterialButton;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ShareInApp;

import functions.Consumer1;
import app.filemanager.model.LanguageModel;
import app.ui.adapter.MultiTypeAdapter;
import app.util.AppUtils;
import analytics.Analytics;
import bundles.BundleFactory;
import runtime.Intrinsics;
import p1.q_2;
import app.binding.LanguageSelectionBinding;
import kotlin.LazyThreadSafetyMode;

import java.util.ArrayList;
import java.util.Locale;

public final class LanguageSelectionDialog extends q_2 {
    public LanguageSelectionBinding binding;
    /**
     * Created in onViewCreated and null until then.
     */
    public MultiTypeAdapter languageAdapter;
    /**
     * Stays null until an item is tapped; in that case pressing next only marks the language as
     * set and dismisses.
     */
    public LanguageModel selectedLanguage;
    /**
     * Resolved on first access by LanguageOptionClickListener, which casts it to Lazy and reads an
     * AppPreferences from it. SYNCHRONIZED makes that first creation happen once even with
     * concurrent callers.
     */
    public final Object preferencesLazy = app.util.AppUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ProviderLambda(6, this));

    /**
     * Logs a "SelectedLanguage" event carrying the language code, isDefault as "yes" or "no", a
     * version string, the device manufacturer and the SDK level. It is called with true for the
     * language in effect when the dialog opens, and with false for a newly applied pick.
     */
    public static void logLanguageSelection(String language, boolean isDefault) {
        Bundle bundle = BundleFactory.create("lang", language);
        bundle.putString("isDefault", isDefault ? "yes" : "no");
        bundle.putString("v", "2.2.4");
        String manufacturer = Build.MANUFACTURER;
        // A null Build.MANUFACTURER is replaced with an empty string, so the bundle never carries
        // a null device value.
        if (manufacturer == null) {
            manufacturer = "";
        }
        bundle.putString("device", manufacturer);
        bundle.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        ShareInApp app = ShareInApp.instance;
        Analytics.getInstanceFirebase().logEvent("SelectedLanguage", bundle);
    }

    @Override // BaseDialogFragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(0, R.style.MaterialDialogStyle);
        // The window flag is added only if the dialog and its window already exist at this point;
        // otherwise this step is skipped.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // FLAG_BLUR_BEHIND
                window.addFlags(4);
            }
        }
    }

    @Override // BaseDialogFragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter("inflater", layoutInflater);
        View inflate = layoutInflater.inflate(R.layout.language_selection_layout, viewGroup, false);
        // id is moved forward before each lookup, so a failure reports the view just searched for.
        // select_tv is checked but not stored.
        int id = R.id.btn_cancel;
        TextView textView = (TextView) AppUtils.findChildViewById(inflate, R.id.btn_cancel);
        if (textView != null) {
            id = R.id.btn_next;
            MaterialButton materialButton = (MaterialButton) AppUtils.findChildViewById(inflate, R.id.btn_next);
            if (materialButton != null) {
                id = R.id.language_rv;
                RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(inflate, R.id.language_rv);
                if (recyclerView != null) {
                    if (((TextView) AppUtils.findChildViewById(inflate, R.id.select_tv)) != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        // Only the three views used later are stored. The root is returned as a
                        // ConstraintLayout, so the layout's root must be that type.
                        LanguageSelectionBinding languageSelectionBinding = new LanguageSelectionBinding(0);
                        languageSelectionBinding.btnCancel = textView;
                        languageSelectionBinding.btnNext = materialButton;
                        languageSelectionBinding.languageRv = recyclerView;
                        this.binding = languageSelectionBinding;
                        return constraintLayout;
                    }
                    id = R.id.select_tv;
                }
            }
        }
        // For example, if language_rv is missing, id is R.id.language_rv here and the message
        // names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override // BaseDialogFragment
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override // BaseDialogFragment
    public void onViewCreated(View view, Bundle bundle) {
        Bundle createForView = BundleFactory.createForView(view, "view", "v", "2.2.4");
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = "";
        }
        createForView.putString("device", manufacturer);
        createForView.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        ShareInApp app = ShareInApp.instance;
        Analytics.getInstanceFirebase().logEvent("LanguageSelectionDialog", createForView);
        // The adapter calls onLanguagePicked with the tapped item.
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter((Consumer1) this::onLanguagePicked);
        this.languageAdapter = multiTypeAdapter;
        String language = Locale.getDefault().getLanguage();
        ArrayList arrayList = new ArrayList();
        // Each model's last argument is true only for the entry whose code equals the current
        // default language. For example, default "ta" flags only the Tamil entry, and a language
        // not in the list flags none.
        LanguageModel languageModel = new LanguageModel("en", R.string.english, R.string.english_tran, R.color.eng_color, Intrinsics.areEqual(language, "en"));
        LanguageModel languageModel2 = new LanguageModel("hi", R.string.hindi, R.string.hindi_tran, R.color.hindi_color, Intrinsics.areEqual(language, "hi"));
        LanguageModel languageModel3 = new LanguageModel("bn", R.string.bengali, R.string.bengali_tran, R.color.bengali_color, Intrinsics.areEqual(language, "bn"));
        LanguageModel languageModel4 = new LanguageModel("mr", R.string.marathi, R.string.marathi_tran, R.color.marathi_color, Intrinsics.areEqual(language, "mr"));
        LanguageModel languageModel5 = new LanguageModel("te", R.string.telugu, R.string.telugu_tran, R.color.telugu_color, Intrinsics.areEqual(language, "te"));
        LanguageModel languageModel6 = new LanguageModel("ta", R.string.tamil, R.string.tamil_tran, R.color.tamil_color, Intrinsics.areEqual(language, "ta"));
        arrayList.add(languageModel);
        arrayList.add(languageModel2);
        arrayList.add(languageModel3);
        arrayList.add(languageModel4);
        // Tamil is added before Telugu, so the list order differs from the order in which the
        // models are built.
        arrayList.add(languageModel6);
        arrayList.add(languageModel5);
        ArrayList arrayList2 = multiTypeAdapter.items;
        // The items are replaced wholesale and the adapter notified before it is attached to the
        // RecyclerView.
        arrayList2.clear();
        arrayList2.addAll(arrayList);
        multiTypeAdapter.notifyDataSetChanged();
        LanguageSelectionBinding languageSelectionBinding = this.binding;
        Intrinsics.checkNotNull(languageSelectionBinding);
        ((RecyclerView) languageSelectionBinding.languageRv).setAdapter(this.languageAdapter);
        MultiTypeAdapter multiTypeAdapter2 = this.languageAdapter;
        if (multiTypeAdapter2 != null) {
            multiTypeAdapter2.notifyDataSetChanged();
        }
        LanguageSelectionBinding languageSelectionBinding2 = this.binding;
        Intrinsics.checkNotNull(languageSelectionBinding2);
        ((TextView) languageSelectionBinding2.btnCancel).setOnClickListener(new LanguageOptionClickListener(this, 0));
        LanguageSelectionBinding languageSelectionBinding3 = this.binding;
        Intrinsics.checkNotNull(languageSelectionBinding3);
        ((MaterialButton) languageSelectionBinding3.btnNext).setOnClickListener(new LanguageOptionClickListener(this, 1));
        // Logged with isDefault true, because this is the language in effect when the dialog
        // opened, not a user choice.
        String language2 = Locale.getDefault().getLanguage();
        Intrinsics.checkNotNull(language2);
        logLanguageSelection(language2, true);
    }

    /**
     * Called with the language the user taps (moved from ActionDispatcher kind 6).
     */
    public final Object onLanguagePicked(Object input) {
        LanguageSelectionDialog dialog = this;
        LanguageModel language = (LanguageModel) input;
        Intrinsics.checkNotNullParameter("this$0", dialog);
        Intrinsics.checkNotNullParameter("it", language);
        // Replaces any earlier pick, so only the last tapped language counts when next is pressed.
        dialog.selectedLanguage = language;
        // Unit is returned because the adapter takes a function-style callback; the result itself
        // is not used for anything here.
        return kotlin.Unit.INSTANCE;
    }
}
