/*
 * Turns an incoming Firebase Cloud Messaging message with a notification payload into a local
 * notification that opens MainActivity when tapped. A message with no notification part produces
 * nothing, and one missing its title or body is only logged. On Android 8.0 and above, the builder
 * comes from NotificationHelper, and posting is skipped with a report when POST_NOTIFICATIONS is
 * not granted. Older versions build a framework Notification directly. Both paths post with id 0,
 * so each new message replaces the one shown.
 */
package com.telrilio.filetransfer.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.ui.acitivity.MainActivity
import crash.CrashReporter
import app.filetransfer.net.NotificationHelper
import logging.Logger2

class FcmService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {


        Log.d("FcmService", " onMessageReceived: ${remoteMessage.notification?.title} , body: ${remoteMessage.notification?.body}")

        // Data-only messages have no notification part and fall through without any action.
        val remoteNotification = remoteMessage.notification
        if (remoteNotification != null) {
            val title = remoteNotification.title
            val body = remoteNotification.body
            if (title != null && body != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    val intent = Intent(this, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    // Request code 0 with the same intent each time, so every notification shares
                    // one PendingIntent.
                    val pendingIntent = PendingIntent.getActivity(
                        this,
                        0, intent, PendingIntent.FLAG_IMMUTABLE
                    )

                    val notificationBuilder = NotificationHelper.createNotificationBuilder(this)
                        .setContentTitle(title).setContentText(body)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(pendingIntent)
                        .setDefaults(Notification.DEFAULT_SOUND).setAutoCancel(true)


                    // The report is sent and the method returns before notify, so the message is
                    // lost rather than queued.
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        CrashReporter.get().report(Throwable("notification permission not granted"))
                        return
                    }
                    NotificationManagerCompat.from(this).notify(
                        0, notificationBuilder.build()
                    )

                } else {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    val pendingIntent = PendingIntent.getActivity(
                        this,
                        0, intent, PendingIntent.FLAG_IMMUTABLE
                    )

                    // Uses the Context-only Notification.Builder constructor, which takes no
                    // channel, in the branch for versions below 8.0.
                    val notificationBuilder = Notification.Builder(this).setContentTitle(title)
                        .setContentText(body)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(pendingIntent)
                        .setDefaults(Notification.DEFAULT_SOUND).setAutoCancel(true)

                    val notification = notificationBuilder.build()
                    notification.flags = Notification.FLAG_AUTO_CANCEL


                    val notificationManager =
                        getSystemService(NOTIFICATION_SERVICE) as NotificationManager


                    notificationManager.notify(
                        0, notification
                    )

                }


            } else {
                Logger2.e()
            }
        }


    }

    override fun onNewToken(p0: String) {
    }
}
