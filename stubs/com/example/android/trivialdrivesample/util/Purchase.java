// Stand-in for the in-app billing helper's Purchase: the store's purchase JSON and its signature.
package com.example.android.trivialdrivesample.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    String mSku;
    String mDeveloperPayload;
    String mOriginalJson;
    String mSignature;

    /**
     * Reads only productId and developerPayload, whereas the library's Purchase also reads order
     * ID, time, state and token.
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(mOriginalJson);
        mSku = o.optString("productId");
        mDeveloperPayload = o.optString("developerPayload");
        mSignature = signature;
    }

    public String getSku() { return mSku; }
    public String getDeveloperPayload() { return mDeveloperPayload; }
    public String getOriginalJson() { return mOriginalJson; }
    public String getSignature() { return mSignature; }

    @Override
    public String toString() {
        return "PurchaseInfo:" + mOriginalJson;
    }
}
