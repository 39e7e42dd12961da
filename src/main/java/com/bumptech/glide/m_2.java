package com.bumptech.glide;

import android.widget.ImageView;

/**
 * Stands for Glide's {@code RequestBuilder} under the name the screens use, handing on to the
 * served one: w(res) is placeholder(res), c() centerCrop(), Z(string) load(string), R(view)
 * into(view).
 */
public class m_2 {
    public RequestBuilder builder;

    public m_2(RequestBuilder builder) {
        this.builder = builder;
    }

    /** placeholder(resourceId) */
    public final m_2 w(int resourceId) {
        builder = (RequestBuilder) builder.placeholder(resourceId);
        return this;
    }

    /** error(resourceId) */
    public final m_2 k(int resourceId) {
        builder = (RequestBuilder) builder.error(resourceId);
        return this;
    }

    /** centerCrop() */
    public final m_2 c() {
        builder = (RequestBuilder) builder.centerCrop();
        return this;
    }

    /** load(string) */
    public final m_2 Z(String string) {
        builder = builder.load(string);
        return this;
    }

    /** into(view) */
    public final void R(ImageView view) {
        builder.into(view);
    }
}
