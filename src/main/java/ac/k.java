package ac;

import ja.h_2;
import zb.e_2;

/**
 * The review service's request-review-flow call: asks the served ReviewManager and completes the
 * source with the ReviewInfo or the failure.
 */
public final class k implements Runnable {
    private final e_2 service;
    private final h_2 source;

    public k(e_2 service, h_2 source, h_2 failSource) {
        this.service = service;
        this.source = source;
    }

    @Override
    public void run() {
        service.manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                source.trySetResult(task.getResult());
            } else {
                source.trySetException(task.getException());
            }
        });
    }
}
