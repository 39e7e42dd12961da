package x6;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import zb.e_2;

/**
 * Play Core's ReviewManager implementation as ConnectedDataFragment builds it around the review
 * service (D); hands on to the served ReviewManager.
 */
public final class b_2 implements ReviewManager {
    public final Object D;

    public b_2(e_2 service) {
        this.D = service;
    }

    @Override
    public Task<ReviewInfo> requestReviewFlow() {
        return ((e_2) D).manager.requestReviewFlow();
    }

    @Override
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return ((e_2) D).manager.launchReviewFlow(activity, reviewInfo);
    }
}
