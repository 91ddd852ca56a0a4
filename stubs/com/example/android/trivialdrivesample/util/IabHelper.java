// Stand-in for the in-app billing helper around Google Play's billing service, which is not rebuilt.
// The store's purchase screen is opened, but nothing here answers it: a purchase becomes owned only
// when a delivered result carries a signature that verifies against the app's public key.
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_UNKNOWN_ERROR = -1008;
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";

    // The purchases that the store holds as owned.
    static final List<Purchase> sOwned = new ArrayList<Purchase>();

    String mSignatureBase64;
    boolean mDebugLog = false;
    int mRequestCode;
    OnIabPurchaseFinishedListener mPurchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
        mSignatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    /**
     * Reports success at once, whereas the library's helper binds to the Play billing service and
     * answers when the connection is made.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void dispose() {
        mPurchaseListener = null;
    }

    /**
     * Answers synchronously from the static owned list, whereas the library runs the query on a
     * background thread against the billing service.
     */
    public void queryInventoryAsync(boolean querySkuDetails, QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
                new Inventory(sOwned));
    }

    /**
     * Starts a plain ACTION_PURCHASE intent, whereas the library gets a buy intent from the
     * billing service and starts it with startIntentSenderForResult.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        Intent intent = new Intent(ACTION_PURCHASE);
        intent.putExtra("ITEM_ID", sku);
        intent.putExtra("DEVELOPER_PAYLOAD", extraData);
        try {
            act.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to open the store."), null);
            return;
        }
        mRequestCode = requestCode;
        mPurchaseListener = listener;
    }

    /**
     * Unlike the library, this reads no RESPONSE_CODE extra and makes no setup check.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;

        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
            return true;
        }
        String purchaseData = data == null ? null : data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        String signature = data == null ? null : data.getStringExtra(RESPONSE_INAPP_SIGNATURE);
        if (resultCode != Activity.RESULT_OK || purchaseData == null || signature == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
            return true;
        }
        if (!verifyPurchase(mSignatureBase64, purchaseData, signature)) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed."), null);
            return true;
        }
        try {
            Purchase purchase = new Purchase(purchaseData, signature);
            sOwned.add(purchase);
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        } catch (JSONException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_ERROR, "Failed to parse purchase data."), null);
        }
        return true;
    }

    /**
     * Runs synchronously with no call to the billing service, whereas the library consumes on a
     * background thread.
     */
    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        if (sOwned.remove(purchase)) {
            listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
        } else {
            listener.onConsumeFinished(purchase, new IabResult(IABHELPER_UNKNOWN_ERROR, "Item not owned."));
        }
    }

    // SHA1withRSA over the purchase JSON, checked with the app's base64 X.509 public key.
    boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            sig.update(signedData.getBytes("UTF-8"));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            if (mDebugLog) Log.d("IabHelper", "Signature not verified: " + e);
            return false;
        }
    }
}
