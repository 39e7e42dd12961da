/*
 * Static factories that each return a new notification builder, notification channel or
 * picture-in-picture parameter builder, using fixed channel ids and names.
 */
package app.filetransfer.net;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PictureInPictureParams;

import com.telrilio.filetransfer.service.FcmService;

public abstract class NotificationHelper {

    /**
     * The builder is tied to the GENERAL_NOTIFICATION channel id; nothing here creates that
     * channel.
     */
    public static Notification.Builder createNotificationBuilder(FcmService context) {
        return new Notification.Builder(context, "GENERAL_NOTIFICATION");
    }

    /**
     * Only builds the channel object; it must still be registered with the notification manager
     * before use.
     */
    public static NotificationChannel createOfflineChannel(int importance) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static void initPictureInPicture(){}
    public static void doNothing(){}

    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static PictureInPictureParams.Builder createPictureInPictureParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }
}
