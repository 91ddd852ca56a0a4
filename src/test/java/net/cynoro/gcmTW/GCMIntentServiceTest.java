/*
 * Tests GCMIntentService as driven by GCMBaseIntentService, together with the registration that
 * UnityActivity starts through GCMRegistrar. Each intent is handled inside startCommand, so stored
 * IDs and posted notifications can be checked once deliver returns. Notifications are looked up by
 * ID in the shadow NotificationManager.
 */
package net.cynoro.gcmTW;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    private void deliver(Intent intent) {
        // onStartCommand handles the intent synchronously, so every callback has finished when
        // this returns.
        Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
    }

    private Intent push(String title, String message) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // The title extra is left out for null, which lets a test see the default title.
        if (title != null) intent.putExtra("title", title);
        return intent.putExtra("message", message).putExtra("ticker", "news");
    }

    @Test
    public void registrationIdReachesUnityAndIsKeptForTheNextStart() {
        UnityActivity first = Robolectric.buildActivity(UnityActivity.class).setup().get();
        // Setting up the activity with no stored ID is expected to call register, which starts
        // GCMIntentService with a made-up ID.
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
        deliver(registration);
        String id = first.GetGCMRegistrationId();
        // That ID is the sender IDs joined with commas, then a colon and a random UUID, so this
        // prefix check holds for a single sender ID.
        assertTrue(id.startsWith(GCMIntentService.GCM_SENDER_ID + ":"));

        ActivityController<UnityActivity> second = Robolectric.buildActivity(UnityActivity.class).setup();
        // The ID is now in GCMRegistrar's preferences, so a second activity is expected not to
        // register again.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(id, second.get().GetGCMRegistrationId());

        // Neither registration_id nor unregistered is present, so onError is called and the stored
        // ID must stay.
        deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "SERVICE_NOT_AVAILABLE"));
        assertEquals(id, second.get().GetGCMRegistrationId());
        // An unregistered extra makes GCMBaseIntentService store an empty ID.
        deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", "net.cynoro.gcmTW"));
        assertEquals("", second.get().GetGCMRegistrationId());
    }

    @Test
    public void pushPostsNotificationWithItsTextAndAppIcon() {
        deliver(push("Event", "Double drops today"));
        Notification n = notifications.getNotification(1);
        assertEquals("Event", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Double drops today", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("news", n.tickerText);
        assertEquals(app.getResources().getIdentifier("app_icon", "drawable", app.getPackageName()), n.icon);
    }

    @Test
    public void pushWithoutTitleKeepsTheDefaultTitle() {
        deliver(push(null, "hello"));
        assertEquals("三小俠", notifications.getNotification(1).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void pushEnableZeroPostsNothing() {
        // PushEnable set to 0 in the preferences file named after the package turns pushes off.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putInt("PushEnable", 0).commit();
        deliver(push("Event", "hidden"));
        assertEquals(0, notifications.size());
    }

    @Test
    public void notificationIdsCycleOneToFive() {
        // Six pushes take IDs 1 to 5 and then wrap, so the sixth replaces ID 1. Five remain, with
        // "push 6" at 1 and "push 5" at 5.
        for (int i = 1; i <= 6; i++) deliver(push("Event", "push " + i));
        assertEquals(5, notifications.size());
        assertEquals("push 6", notifications.getNotification(1).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("push 5", notifications.getNotification(5).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void unknownSoundRingsDefaultUnlessUnityIsActive() {
        UnityActivity.instance = null; // another test's activity may still be running
        // A sound that is not found falls back to the default sound while no Unity activity is
        // active. Once one is active it gets no default sound, and this test's second push takes
        // ID 2.
        deliver(push("Event", "ring").putExtra("sound", "fanfare"));
        assertTrue((notifications.getNotification(1).defaults & Notification.DEFAULT_SOUND) != 0);

        Robolectric.buildActivity(UnityActivity.class).setup();
        deliver(push("Event", "quiet").putExtra("sound", "fanfare"));
        assertEquals(0, notifications.getNotification(2).defaults & Notification.DEFAULT_SOUND);
    }

    @Test
    public void foundSoundIsSetOnBothNotificationForms() {
        Uri fanfare = Uri.parse("android.resource://net.cynoro.gcmTW/raw/fanfare");
        // Both forms are expected to set the raw resource URI for a sound that is found.
        GCMIntentService.pushNotification_sub_discouraged(app, 1, "T", "B", 0, 0, 0, "fanfare", "t");
        GCMIntentService.pushNotification_sub(app, 2, "T", "B", 0, 0, 0, "fanfare", "t");
        assertEquals(fanfare, notifications.getNotification(1).sound);
        assertEquals(fanfare, notifications.getNotification(2).sound);
    }

    @Test
    public void compatNotificationIsPostedAndCancelled() {
        assertEquals(0, GCMIntentService.pushNotification_sub(app, 3, "Title", "Body",
                Notification.FLAG_AUTO_CANCEL, 0, app.getApplicationInfo().icon, null, "tick"));
        assertEquals("Body", notifications.getNotification(3).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(0, GCMIntentService.cancelPushNotification(app, 3));
        assertNull(notifications.getNotification(3));
    }
}
