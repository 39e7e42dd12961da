package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Stands for Glide 4.16's {@code RequestManager.ClearTarget}: a target on a view that does
 * nothing, passed to clear() so the view's pending load is cancelled.
 */
public final class n_2 extends CustomViewTarget<View, Object> {
    public n_2(View view) {
        super(view);
    }

    @Override
    protected void onResourceCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
    }
}
