package com.bumptech.glide;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Stands for Glide's {@code RequestManager} under the name the screens use, handing on to the
 * served one: p/q/r/u load a bitmap, URI, file or string, l() is asBitmap(), n(target) is
 * clear(target). The builders come wrapped in {@link m_2}.
 */
public class p_2 {
    public final RequestManager manager;

    public p_2(RequestManager manager) {
        this.manager = manager;
    }

    /** load(bitmap) */
    public final m_2 p(Bitmap bitmap) {
        return new m_2(manager.load(bitmap));
    }

    /** load(uri) */
    public final m_2 q(Uri uri) {
        return new m_2(manager.load(uri));
    }

    /** load(file) */
    public final m_2 r(File file) {
        return new m_2(manager.load(file));
    }

    /** load(resourceId) */
    public final m_2 s(Integer resourceId) {
        return new m_2(manager.load(resourceId));
    }

    /** load(string) */
    public final m_2 u(String string) {
        return new m_2(manager.load(string));
    }

    /** asBitmap() */
    public final m_2 l() {
        return new m_2(manager.asBitmap());
    }

    /** clear(target) */
    public final void n(Target<?> target) {
        manager.clear(target);
    }
}
