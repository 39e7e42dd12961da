package app.filepicker;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.k1_2;

import fk.w_2;

public class BaseViewModel extends k1_2 {
    public final k0_2 mutableLoading = new k0_2();
    /**
     * Same holder as mutableLoading, so observers see every show and hide.
     */
    public final k0_2 loading = mutableLoading;
    public final ErrorHandler viewModelScope = new ErrorHandler(w_2.D);

    public final void hideLoading() {
        mutableLoading.f(Boolean.FALSE);
    }

    public final void showLoading() {
        mutableLoading.f(Boolean.TRUE);
    }
}
