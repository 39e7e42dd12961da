package wb;

import com.google.android.gms.common.api.Status;
import com.google.android.play.core.review.ReviewException;

/**
 * Play Core's ReviewException as ConnectedDataFragment's inlined review request builds it, from
 * its status.
 */
public final class a_2 extends ReviewException {

    public a_2(Status status) {
        super(status.getStatusCode());
    }
}
