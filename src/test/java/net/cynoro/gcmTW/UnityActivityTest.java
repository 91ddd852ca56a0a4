/*
 * Tests UnityActivity's lifecycle, device queries, app lookups and local notifications, plus the
 * URL entry through UrlReceiveActivity. Device state such as installed packages, accounts, Wi-Fi,
 * SIM state and ANDROID_ID is set through Robolectric shadows before the matching query is called.
 * Notifications and alarms are read back from the shadow NotificationManager and AlarmManager.
 */
package net.cynoro.gcmTW;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class UnityActivityTest {
    /**
     * Built but not yet set up, so each test drives the lifecycle itself.
     */
    private final ActivityController<UnityActivity> controller = Robolectric.buildActivity(UnityActivity.class);

    private NotificationManager notifications(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void startSetsInstanceAndLifecycleDrivesIsActive() {
        UnityActivity activity = controller.setup().get();
        // Creating the activity is expected to publish it as the static instance, and destroying
        // it to clear it.
        assertSame(activity, UnityActivity.instance);
        assertTrue(activity.isActive());
        controller.pause();
        // isActive follows resume and pause, and stays false after stop.
        assertFalse(activity.isActive());
        controller.resume();
        assertTrue(activity.isActive());
        controller.pause().stop();
        assertFalse(activity.isActive());
        controller.destroy();
        assertNull(UnityActivity.instance);
    }

    @Test
    public void installedAppsAreFoundAndOpened() {
        UnityActivity activity = controller.setup().get();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        // com.example.other is installed with no launcher activity, while com.example.game also
        // gets a MAIN/LAUNCHER entry resolving to com.example.game.Main.
        shadowOf(activity.getPackageManager()).installPackage(other);
        PackageInfo launchable = new PackageInfo();
        launchable.packageName = "com.example.game";
        shadowOf(activity.getPackageManager()).installPackage(launchable);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.game");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.example.game";
        info.activityInfo.name = "com.example.game.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher, info);

        // onCreata and isApplcation both report whether the package is installed.
        assertTrue(activity.onCreata("com.example.other"));
        assertTrue(activity.isApplcation("com.example.other"));
        assertFalse(activity.onCreata("com.example.missing"));
        assertFalse(activity.isApplcation("com.example.missing"));

        // openApplacation starts the launcher activity found for the package and returns false
        // when the package has none.
        assertTrue(activity.openApplacation("com.example.game"));
        assertEquals(new ComponentName("com.example.game", "com.example.game.Main"),
                shadowOf(activity).getNextStartedActivity().getComponent());
        assertFalse(activity.openApplacation("com.example.other"));
    }

    @Test
    public void deviceChecksReadTheDevice() {
        UnityActivity activity = controller.setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", activity.getAndroidID());
        assertNotNull(activity.getWifiMac());

        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        assertFalse(activity.isWifiState());
        wifi.setWifiEnabled(true);
        assertTrue(activity.isWifiState());

        // isAccount becomes true once an account of type com.google exists.
        assertFalse(activity.isAccount());
        shadowOf(AccountManager.get(activity)).addAccount(new Account("player@example.com", "com.google"));
        assertTrue(activity.isAccount());

        TelephonyManager tel = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tel).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // isSimCord is false for SIM_STATE_ABSENT and true for SIM_STATE_READY.
        assertFalse(activity.isSimCord());
        shadowOf(tel).setSimState(TelephonyManager.SIM_STATE_READY);
        assertTrue(activity.isSimCord());
    }

    @Test
    public void localNotificationShowsAppLabelAndMessage() {
        UnityActivity activity = controller.setup().get();
        // The title argument is not shown: the title is expected to be the app label "gcmTW", and
        // the icon the app icon.
        activity.sendNotificationLocal("ignored", "Your stamina is full", 0);
        Notification n = shadowOf(notifications(activity)).getAllNotifications().get(0);
        assertEquals("gcmTW", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your stamina is full", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(activity.getApplicationInfo().icon, n.icon);

        // canselNotificationLocalAll is expected to cancel every posted notification.
        activity.canselNotificationLocalAll();
        assertEquals(0, shadowOf(notifications(activity)).size());
    }

    @Test
    public void alarmNotificationCarriesTheNewestText() {
        UnityActivity activity = controller.setup().get();
        // The delay is in seconds: 60 is expected to set an RTC_WAKEUP alarm about 60000 ms after
        // the call, within 2000 ms.
        activity.sendNotificationLocalAlarm("t", "first", 60);
        long before = System.currentTimeMillis();
        activity.sendNotificationLocalAlarm("t", "second", 60);
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(am);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(Math.abs(alarm.getTriggerAtMs() - before - 60_000) < 2_000);

        // Firing the alarm sends its intent, and idling the main looper delivers it so the
        // notification is posted.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = shadowOf(notifications(activity)).getAllNotifications().get(0);
        assertEquals("gcmTW", n.extras.getString(Notification.EXTRA_TITLE));
        // The fired alarm shows "second", the text of the later call, so the earlier call's text
        // does not survive.
        assertEquals("second", n.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void urlLaunchStoresSchemeAndStartsUnity() {
        Context context = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("gcmtw://invite?code=42"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The manifest is expected to route a browsable VIEW intent with the gcmtw scheme to
        // UrlReceiveActivity.
        ResolveInfo target = context.getPackageManager().resolveActivity(view, 0);
        assertEquals(UrlReceiveActivity.class.getName(), target.activityInfo.name);

        ActivityController<UrlReceiveActivity> url = Robolectric.buildActivity(UrlReceiveActivity.class, view).setup();
        // The launch is recorded as gcmtw = 1 in the preferences file named after the package.
        assertEquals(1, context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt("gcmtw", 0));
        // idleFor runs what is posted to the main looper in the next 10 ms, so a start of
        // UnityActivity posted or delayed by up to that long is seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(UnityActivity.class.getName(), shadowOf(url.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(url.get().isFinishing());
    }
}
