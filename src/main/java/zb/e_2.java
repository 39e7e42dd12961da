package zb;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import ac.f_2;
import binder.ServiceHolder;

/**
 * Play Core's review service: a = connection to the Play Store (null where the Play Store app is
 * not installed), b = package name, c = logger; manager is the served ReviewManager that answers.
 */
public final class e_2 {
    public static final f_2 c = new f_2("ReviewService");

    public final ServiceHolder a;
    public final String b;
    public final ReviewManager manager;

    public e_2(Context context) {
        this.a = ServiceHolder.forPlayStore(context, "ReviewService");
        this.b = context.getPackageName();
        this.manager = ReviewManagerFactory.create(context);
    }
}
