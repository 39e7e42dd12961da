package kc;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.reflect.KClass;
import org.koin.androidx.viewmodel.GetViewModelKt;

/**
 * Shrunk static holder (several libraries' statics merged under one name): q(root, id) is
 * AndroidX ViewBindings.findChildViewById, the lookup the hand-written view bindings make.
 */
public final class b_2 {

    private b_2() {
    }

    /** ViewBindings.findChildViewById(rootView, id); generic like it, so Kotlin callers get the view type they ask for. */
    public static <T extends View> T q(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }

    /**
     * Koin's resolveViewModel(vmClass, viewModelStore, extras = extras, scope = scope): the view
     * model of that class from the store, made by Koin's factory on first use.
     */
    public static ViewModel O(KClass vmClass, ViewModelStore viewModelStore, CreationExtras extras,
            cn.a_2 scope) {
        return GetViewModelKt.resolveViewModel(vmClass, viewModelStore, null, extras, null, scope.scope, null);
    }

    /** The same, for the store and extras as {@code d()} and {@code b()} hand them out. */
    public static ViewModel O(KClass vmClass, androidx.lifecycle.o1_2 viewModelStore, u1.e_2 extras,
            cn.a_2 scope) {
        return O(vmClass, viewModelStore.a, extras.a, scope);
    }
}
