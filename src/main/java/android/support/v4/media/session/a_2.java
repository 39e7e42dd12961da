package android.support.v4.media.session;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.m_2;
import com.bumptech.glide.p_2;

/**
 * Shrunk static holder (statics merged under one name, misplaced here): {@code k} is the Glide
 * 4.16 request for a drawable resource with itself as placeholder,
 * {@code manager.load(res).placeholder(placeholder)}.
 */
public final class a_2 {
    private a_2() {
    }

    public static RequestBuilder k(int resourceId, RequestManager manager, int placeholder) {
        return (RequestBuilder) manager.load(Integer.valueOf(resourceId)).placeholder(placeholder);
    }

    public static m_2 k(int resourceId, p_2 manager, int placeholder) {
        return manager.s(Integer.valueOf(resourceId)).w(placeholder);
    }
}
