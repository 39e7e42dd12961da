/*
 * Runnable that completes an activity-result request for a ResultRegistry, with the branch chosen
 * by kind. Kind 0 hands a computed value to the callback registered for the request's key, or
 * stores the value when no callback is there. Any other kind reports a failed intent-sender launch
 * as a canceled result that carries the exception.
 */
package activity;

import android.content.Intent;

public final class ActivityResultTask implements Runnable {
    public final int kind;
    public final ResultRegistry owner;
    public final int index;
    public final Object payload;

    public ActivityResultTask(ResultRegistry owner, int index, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Object output = ((contract.PendingValue) payload).get();
                ResultRegistry registry = owner;
                String key = (String) registry.keys.get(index);
                // An index with no key mapped gives null here, and the value is then dropped.
                if (key != null) {
                    result.CallbackHolder holder = (result.CallbackHolder) registry.callbacks.get(key);
                    result.ResultCallback callback = holder != null ? holder.callback : null;
                    // With no live callback, the key leaves pendingKeys and the value is kept in
                    // results under that key instead of being delivered.
                    if (callback == null) {
                        registry.pendingKeys.remove(key);
                        registry.results.put(key, output);
                    } else if (registry.launched.remove(key)) {
                        callback.onResult(output);
                    }
                }
                break;
            default:
                android.content.IntentSender.SendIntentException error = (android.content.IntentSender.SendIntentException) payload;
                Intent fillIn = new Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra(
                                "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                                error
                        );
                // Result code 0 is Activity.RESULT_CANCELED, and the fill-in Intent carries the
                // SendIntentException under the extra set above.
                owner.dispatchResult(index, 0, fillIn);
                break;
        }
    }
}
