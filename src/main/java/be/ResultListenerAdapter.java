package be;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import kotlin.jvm.functions.Function2;

/**
 * An R8 group of fragment-result listeners; kind 21 hands the settings
 * screen's profile result (request key, bundle) to its callback.
 */
public final class ResultListenerAdapter implements FragmentResultListener {
    public final int kind;
    public final Function2 callback;

    public ResultListenerAdapter(int kind, Function2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        callback.invoke(requestKey, result);
    }
}
