package net.cynoro.gcmTW;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the Unity player's part, with Robolectric as the Android host: launches UnityActivity,
 * calls its public methods as Unity's scripts would and prints what comes back.
 * Run it with: mvn -B test -Dtest=UnityPlayerExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerExample {
    @Test
    public void playUnitysPart() {
        ActivityController<UnityActivity> launcher = Robolectric.buildActivity(UnityActivity.class).setup();
        // Unity's scripts reach the activity through the static instance, set when it starts.
        UnityActivity unity = UnityActivity.instance;
        System.out.println("isActive() = " + unity.isActive());
        // The stand-in push service answers the registration that InitGCM asked for.
        Robolectric.buildService(GCMIntentService.class,
                shadowOf(unity.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // The ID was stored when the service handled the registration intent.
        System.out.println("GetGCMRegistrationId() = " + unity.GetGCMRegistrationId());
        System.out.println("getAndroidID() = " + unity.getAndroidID());
        System.out.println("isWifiState() = " + unity.isWifiState() + ", isSimCord() = " + unity.isSimCord());
        System.out.println("isApplcation(own package) = " + unity.isApplcation(unity.getPackageName()));

        unity.sendNotificationLocal("", "Your stamina is full", 0);
        NotificationManager nm = (NotificationManager) unity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            System.out.println("notification: " + n.extras.getString(Notification.EXTRA_TITLE)
                    + " / " + n.extras.getString(Notification.EXTRA_TEXT));
        }

        unity.setPurchaseEndCallToUnityMethod("Shop", "OnBilling");
        unity.initPurchaseSystem();
        // Opens the store's purchase screen and waits for its result.
        unity.onPurchase("gem_100", "player-7");
        // Nobody answers the store's screen here: the player backs out of it.
        shadowOf(unity).receiveResult(shadowOf(unity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        // Destroying the activity disposes the billing helper.
        launcher.pause().stop().destroy();

        // Here UnitySendMessage only leaves a log line under "Unity", so that is where Unity's
        // answers are read.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith("UnitySendMessage")) System.out.println(item.msg);
        }
    }
}
