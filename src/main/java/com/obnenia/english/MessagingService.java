/*
 * Turns an incoming push message that has both a data payload and a notification part into a local
 * notification. Tapping it opens Page2 with the message body as the Duaa_TXT2 extra. Every
 * notification is posted under id 1, which Page2 cancels when it opens.
 */
package com.obnenia.english;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MessagingService extends FirebaseMessagingService {
    Context context;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only messages that carry a data payload and a notification part are handled; the title
        // and body are read from the notification part.
        if (remoteMessage.getData().size() > 0 && remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();


            // FLAG_ACTIVITY_CLEAR_TOP makes an existing Page2 in the task receive this intent
            // instead of piling a new one above it.
            Intent intent = new Intent(this, Page2.class);


            intent.putExtra("Duaa_TXT2", body);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 222 is fixed and FLAG_UPDATE_CURRENT is set, so a later message
            // replaces the body in the pending intent of an earlier notification.
            PendingIntent resultIntent = PendingIntent.getActivity(this, 222, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

            builder.setSmallIcon(R.drawable.ic_1);
            builder.setContentTitle(title);
            builder.setContentText(body);
            builder.setContentIntent(resultIntent);
            builder.setDefaults(Notification.DEFAULT_SOUND);
            builder.setAutoCancel(true);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancelling id 1 before notifying leaves at most one notification from this service,
            // the newest.
            notificationManager.cancel(1);
            notificationManager.notify(1, builder.build());
        }

    }
}
