package events;

import android.app.Activity;

/**
 * MainActivity's in-app message click listener (registered with Firebase In-App Messaging for the activity).
 */
public final class InAppMessageListener {
    public Activity activity;

    public InAppMessageListener() {
    }
}
