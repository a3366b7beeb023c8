/*
 * Robolectric tests of the two notification paths. A push message to MessagingService posts a
 * notification whose tap opens Page2 with the message body, and a data-only message posts nothing.
 * The daily AlertReceiver broadcast posts a reminder whose tap opens MainActivity.
 */
package com.obnenia.english;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    /**
     * Fails unless exactly one notification was posted, then returns it.
     */
    private static Notification only(NotificationManager manager) {
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void aMessageWithDataPostsANotificationThatOpensPage2() throws InterruptedException {
        Bundle data = new Bundle();
        data.putString("lesson", "1");
        // gcm.n.e set to 1 marks the data as a notification message, so RemoteMessage exposes the
        // gcm.n.title and gcm.n.body values as its notification.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "New words");
        data.putString("gcm.n.body", "Good morning = صباح الخير");
        MessagingService service = Robolectric.setupService(MessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = only(manager);
        assertEquals("New words", shadowOf(notification).getContentTitle().toString());
        assertEquals("Good morning = صباح الخير", shadowOf(notification).getContentText().toString());
        // The content intent is the pending intent's saved intent, which is fed to Page2 as a
        // launch would be.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Page2.class.getName(), opens.getComponent().getClassName());
        Page2 page = Robolectric.buildActivity(Page2.class, opens).setup().get();
        assertEquals("Good morning = صباح الخير", ((TextView) page.findViewById(R.id.textView1)).getText().toString());
        // Page2 shows the body and starts a share chooser at once.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).getNextStartedActivity().getAction());
        // Page2 is expected to finish on its own; awaitFinish polls in real time until it has.
        NetworkTest.awaitFinish(page);
    }

    @Test
    public void aMessageWithDataAloneIsPassedOver() {
        // Only a data key, no notification fields.
        Bundle data = new Bundle();
        data.putString("lesson", "1");
        MessagingService service = Robolectric.setupService(MessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void theDailyAlarmPostsAReminderThatOpensTheApp() {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(context, AlertReceiver.class));
        // The broadcast is delivered on the main looper, so the looper must run before the
        // notification is read.
        ShadowLooper.idleMainLooper();

        Notification notification = only((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(context.getString(R.string.reminder_title), shadowOf(notification).getContentTitle().toString());
        // The reminder's tap targets MainActivity, not Page2.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
