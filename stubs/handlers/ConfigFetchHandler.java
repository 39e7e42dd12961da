// Stand-in for Remote Config's listener after the defaults are stored (kind 12; Firebase is not
// served here): nothing more to do once the defaults store holds them.
package handlers;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ConfigFetchHandler implements OnSuccessListener<Object> {
    public final int kind;

    public ConfigFetchHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
    }
}
