package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Stands for the lifecycle 2.6.2 Kotlin extensions the decompiled code calls by letter:
 * {@code c} = lifecycleScope, {@code e} = viewModelScope, {@code a} = createSavedStateHandle.
 */
public final class e1 {
    private e1() {
    }

    public static w_2 c(LifecycleOwner owner) {
        return new w_2(LifecycleOwnerKt.getLifecycleScope(owner));
    }

    public static v1.a_2 e(ViewModel viewModel) {
        return new v1.a_2(ViewModelKt.getViewModelScope(viewModel));
    }

    public static a1_2 a(CreationExtras extras) {
        return new a1_2(SavedStateHandleSupport.createSavedStateHandle(extras));
    }
}
