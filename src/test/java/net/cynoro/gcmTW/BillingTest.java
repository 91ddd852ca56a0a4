/*
 * Tests UnityActivity's in-app billing calls under Robolectric by reading what it hands to Unity.
 * Those messages appear as "UnitySendMessage(object, method, text)" lines logged under the tag
 * "Unity". IabHelper answers setup, inventory and consume synchronously, and it opens the store as
 * a plain activity started for result. Each test names "Shop"/"OnBilling" as the callback and
 * starts billing. It then feeds store results in through the shadow activity and reads the log
 * between steps.
 */
package net.cynoro.gcmTW;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.android.trivialdrivesample.util.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private static final String JSON = "{\"productId\":\"gem_100\",\"developerPayload\":\"player-7\"}";
    private final ActivityController<UnityActivity> controller = Robolectric.buildActivity(UnityActivity.class);
    /**
     * A new instance per test gives each test its own activity, already created, started and
     * resumed.
     */
    private final UnityActivity activity = controller.setup().get();

    /** The messages that UnitySendMessage handed to Unity since the last call. */
    private List<String> sentToUnity() {
        List<String> sent = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith("UnitySendMessage(")) sent.add(item.msg);
        }
        // Clearing the log is what limits the next call to newer messages, so a first call just
        // discards earlier output.
        ShadowLog.clear();
        return sent;
    }

    /**
     * startSetup calls back inside initPurchaseSystem, so the callback target has to be set first.
     */
    private void setUp() {
        activity.setPurchaseEndCallToUnityMethod("Shop", "OnBilling");
        activity.initPurchaseSystem();
    }

    @Test
    public void setUpAndInventoryAnswerWaitEnd() {
        sentToUnity();
        setUp();
        assertEquals(List.of("UnitySendMessage(Shop, OnBilling, WaitEnd:)"), sentToUnity());
        activity.getPurchaseInventory();
        // The inventory query also answers at once, and with no purchase verified the owned list
        // is empty.
        assertEquals(List.of("UnitySendMessage(Shop, OnBilling, WaitEnd:)"), sentToUnity());
        assertTrue(activity.isPurchaseDataEmpty());
    }

    @Test
    public void cancelledPurchaseSendsPurchaseCancel() {
        setUp();
        activity.onPurchase("gem_100", "player-7");
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("gem_100", store.intent.getStringExtra("ITEM_ID"));
        sentToUnity();
        // handleActivityResult maps RESULT_CANCELED to IABHELPER_USER_CANCELLED.
        shadowOf(activity).receiveResult(store.intent, Activity.RESULT_CANCELED, null);
        assertTrue(sentToUnity().contains("UnitySendMessage(Shop, OnBilling, PurchaseCancel:)"));
    }

    @Test
    public void purchaseWithUnverifiedSignatureIsRefused() {
        setUp();
        activity.onPurchase("gem_100", "player-7");
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        sentToUnity();
        // The signature does not verify against the activity's key, so IabHelper reports
        // IABHELPER_VERIFICATION_FAILED and keeps no purchase.
        shadowOf(activity).receiveResult(store.intent, Activity.RESULT_OK, new Intent()
                .putExtra("INAPP_PURCHASE_DATA", JSON).putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl"));
        assertTrue(sentToUnity().contains("UnitySendMessage(Shop, OnBilling, PurchaseError:)"));
        assertTrue(activity.isPurchaseDataEmpty());
        assertNull(activity.getPurchaseData());
    }

    @Test
    public void resultOfAnotherRequestIsNotTheHelpers() {
        setUp();
        activity.onPurchase("gem_100", "player-7");
        sentToUnity();
        // handleActivityResult returns false for a request code other than the purchase flow's, so
        // nothing reaches Unity.
        activity.onActivityResult(UnityActivity.RC_REQUEST + 1, Activity.RESULT_CANCELED, null);
        assertEquals(List.of(), sentToUnity());
    }

    @Test
    public void consumingAPurchaseThatIsNotOwnedAnswersWaitEnd() throws Exception {
        setUp();
        sentToUnity();
        // Purchase has no equals, so this new object is never in the owned list and consumeAsync
        // reports it as not owned.
        activity.onConsume(new Purchase(JSON, "sig"));
        assertEquals(List.of("UnitySendMessage(Shop, OnBilling, WaitEnd:)"), sentToUnity());
    }

    @Test
    public void purchaseDataGivesItsFields() throws Exception {
        Purchase purchase = new Purchase(JSON, "sig");
        assertEquals(JSON, activity.getPurchaseJSON(purchase));
        assertEquals("sig", activity.getPurchaseSignature(purchase));
        assertEquals("gem_100", activity.getPurchasePrice(purchase));
        assertEquals("player-7", activity.getPurchaseDeveloperPayload(purchase));
        assertEquals("player-7", activity.getPurchaseDeveloperPayloadToString(JSON));
        // JSON without developerPayload is expected to give an empty string, and text that is not
        // JSON gives null.
        assertEquals("", activity.getPurchaseDeveloperPayloadToString("{\"productId\":\"gem_100\"}"));
        assertNull(activity.getPurchaseDeveloperPayloadToString("not json"));
    }

    @Test
    public void exitAndDestroyDisposeTheHelper() {
        setUp();
        activity.exitSystem();
        sentToUnity();
        // exitSystem leaves billing able to start again.
        activity.initPurchaseSystem();
        assertEquals(List.of("UnitySendMessage(Shop, OnBilling, WaitEnd:)"), sentToUnity());
        controller.pause().stop().destroy();
        assertNull(activity.mHelper);
        assertTrue(activity.isPurchaseDataEmpty());
    }
}
