package events;

import com.google.android.gms.tasks.OnSuccessListener;

import tj.l_2;

/**
 * Success listener that hands the task result on to a function (kind 4: the in-app update check
 * hands the update info to CaseDispatcher kind 1).
 */
public final class UpdateResultListener implements OnSuccessListener<Object> {
    public final int kind;
    public final l_2 target;

    public UpdateResultListener(int kind, l_2 target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) {
        target.b(result);
    }
}
