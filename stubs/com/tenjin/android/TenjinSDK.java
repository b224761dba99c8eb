// Stand-in for the Tenjin SDK, an ad-attribution service that is not rebuilt here. One instance
// per key keeps what it is told and answers attribution from that alone.
package com.tenjin.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TenjinSDK {
    public enum AppStoreType { googleplay }

    private static final Map<String, TenjinSDK> instances = new HashMap<>();

    private AppStoreType appStore;
    private int connects;
    private String customerUserId;
    private final List<String> transactions = new ArrayList<>();
    private final List<JSONObject> adImpressions = new ArrayList<>();

    private TenjinSDK() {
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        return instances.computeIfAbsent(apiKey, key -> new TenjinSDK());
    }

    public synchronized void setAppStore(AppStoreType appStore) {
        this.appStore = appStore;
    }

    public synchronized void connect() {
        connects++;
    }

    public synchronized String getCustomerUserId() {
        return customerUserId;
    }

    public synchronized void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public synchronized void transaction(String productId, String currencyCode, int quantity, double unitPrice,
            String purchaseData, String dataSignature) {
        // This stub only records the purchase as text, while the real SDK reports it to Tenjin.
        transactions.add(quantity + " x " + productId + " at " + unitPrice + " " + currencyCode);
    }

    public synchronized void eventAdImpressionAppLovin(JSONObject adImpressionData) {
        adImpressions.add(adImpressionData);
    }

    /** Answers at once, on the calling thread. */
    public void getAttributionInfo(AttributionInfoCallback callback) {
        // Builds this stub's record of calls, not attribution fetched from Tenjin's servers as in
        // the real SDK.
        Map<String, String> info = new HashMap<>();
        synchronized (this) {
            info.put("app_store", String.valueOf(appStore));
            info.put("connects", String.valueOf(connects));
            if (customerUserId != null) {
                info.put("customer_user_id", customerUserId);
            }
            info.put("transactions", String.join("; ", transactions));
            info.put("ad_impressions", String.valueOf(adImpressions.size()));
        }
        callback.onSuccess(info);
    }
}
