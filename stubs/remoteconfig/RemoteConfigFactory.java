// Stand-in for Remote Config's RemoteConfigComponent (Firebase is not served here): one config per
// namespace.
package remoteconfig;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class RemoteConfigFactory {
    private final Context context;
    private final Map<String, FileListAdapter> configs = new HashMap<>();

    public RemoteConfigFactory(Context context) {
        this.context = context;
    }

    public synchronized FileListAdapter get(String namespace) {
        FileListAdapter config = configs.get(namespace);
        if (config == null) {
            config = new FileListAdapter(context);
            configs.put(namespace, config);
        }
        return config;
    }
}
