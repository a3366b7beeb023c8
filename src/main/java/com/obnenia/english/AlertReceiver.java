package com.obnenia.english;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

/**
 * The daily reminder: each alarm that MainActivity.notifications() sets posts a notification whose
 * tap opens the app.
 */
public class AlertReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = new Intent(context, MainActivity.class);
        // Request code 111 with FLAG_UPDATE_CURRENT makes every reminder reuse one PendingIntent
        // rather than add one per alarm.
        PendingIntent resultIntent = PendingIntent.getActivity(context, 111, open, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setSmallIcon(R.drawable.ic_1);
        builder.setContentTitle(context.getString(R.string.reminder_title));
        builder.setContentText(context.getString(R.string.reminder_text));
        builder.setContentIntent(resultIntent);
        // Only the default sound; no default vibration or lights.
        builder.setDefaults(Notification.DEFAULT_SOUND);
        // A tap both opens MainActivity and removes the reminder.
        builder.setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 2, apart from the push messages' id 1 that Page2 cancels.
        notificationManager.notify(2, builder.build());
    }
}
