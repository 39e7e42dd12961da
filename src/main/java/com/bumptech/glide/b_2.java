package com.bumptech.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Stands for {@code Glide}'s static entry points (glide 4.16) under the name the screens use:
 * f(view) and e(context) are Glide.with(...), b(context) is the request-manager retriever, whose
 * c(context) and e(fragment) are its get(...). The managers come wrapped in {@link p_2}.
 */
public final class b_2 {
    public final Context context;

    private b_2(Context context) {
        this.context = context;
    }

    /** Glide.with(view) */
    public static p_2 f(View view) {
        return new p_2(Glide.with(view));
    }

    /** Glide.with(context) */
    public static p_2 e(Context context) {
        return new p_2(Glide.with(context));
    }

    /** Glide.getRetriever(context) */
    public static b_2 b(Context context) {
        return new b_2(context);
    }

    /** RequestManagerRetriever.get(context) */
    public final p_2 c(Context context) {
        return new p_2(Glide.with(context));
    }

    /** RequestManagerRetriever.get(fragment) */
    public final p_2 e(Fragment fragment) {
        return new p_2(Glide.with(fragment));
    }
}
