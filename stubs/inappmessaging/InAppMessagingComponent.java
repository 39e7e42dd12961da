// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessaging as MainActivity reaches it:
// its click-listener registry (Firebase is not served here; no message is ever shown).
package inappmessaging;

import java.util.HashMap;

public final class InAppMessagingComponent {
    public final ListenerHolder listenerHolder = new ListenerHolder();

    public InAppMessagingComponent() {
    }

    /** DeveloperListenerManager */
    public static final class ListenerHolder {
        public final HashMap<Object, Object> clickListeners = new HashMap<>();
    }
}
