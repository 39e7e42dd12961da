// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase is not served
// here): a plain Service; the messaging host (or a test) hands it messages through
// onMessageReceived and new tokens through onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
