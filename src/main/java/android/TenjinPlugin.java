/*
 * Forwards Cordova actions to the Tenjin attribution SDK. At startup the SDK is connected on a
 * pool thread with the key read from manifest meta-data, and init repeats that connection on
 * request. The event handlers instead take a key from each call's JSON and fetch the SDK instance
 * with it before calling it. Each handler answers through the CallbackContext, with any Throwable
 * logged and sent back as its message.
 */
package android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.tenjin.android.TenjinSDK;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TenjinPlugin extends CordovaPlugin {
  @Override
  protected void pluginInitialize() {
      // Key lookup and connection both happen inside the pool task, so a missing key is only
      // logged and plugin startup continues.
      cordova.getThreadPool().execute(new Runnable() {
          public void run() {
              try {
                  final String apiKey = getApiKey();
                  initTenjin(apiKey);
              } catch (Throwable throwable) {
                  Log.e("TenjinPlugin", "pluginInitialize error: " + throwable.getMessage());
              }
          }
      });
  }

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext)
            throws JSONException {
        if (action.equals("init")) {
            init(args.getString(0), callbackContext);
            return true;
        } else if (action.equals("purchase")) {
            purchase(args.getJSONObject(0), callbackContext);
            return true;
        } else if (action.equals("eventAdImpressionAppLovin")) {
            eventAdImpressionAppLovin(args.getJSONObject(0), callbackContext);
            return true;
        } else if (action.equals("setCustomerUserId")) {
            setCustomerUserId(args.getJSONObject(0), callbackContext);
            return true;
        } else if (action.equals("getAttributionInfo")) {
            getAttributionInfo(args.getJSONObject(0), callbackContext);
            return true;
        }
        return false;
    }

    /**
     * Reads the key from the manifest again and reconnects on a pool thread. It replies with
     * success or with the failure message.
     */
    private void init(String apiKey, CallbackContext callbackContext) {
        cordova.getThreadPool().execute(new Runnable() {
            public void run() {
                try {
                    final String apiKey = getApiKey();
                    initTenjin(apiKey);
                    callbackContext.success();
                } catch (Throwable throwable) {
                    Log.e("TenjinPlugin", "pluginInitialize error: " + throwable.getMessage());
                    callbackContext.error(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Gets the SDK instance for the activity and key, marks Google Play as the store, then
     * connects, in that order.
     */
    private void initTenjin(String apiKey) {
        Log.w("TenjinPlugin", "initTenjin start");
        TenjinSDK instance = TenjinSDK.getInstance(cordova.getActivity(), apiKey);
        instance.setAppStore(TenjinSDK.AppStoreType.googleplay);
        instance.connect();
        Log.w("TenjinPlugin", "initTenjin success");
    }

    /**
     * Same lookup as the AppMetrica plugin, but for the Tenjin meta-data entry. Read failures are
     * logged, and an empty result throws IllegalStateException.
     */
    private String getApiKey() throws IllegalStateException {
        String apiKey = "";
        final Context context = cordova.getContext();
        try {
            final ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            apiKey = applicationInfo.metaData
                    .getString("com.tenjin.android.TenjinSDK.apiKey", "");
        } catch (final Throwable e) {
            Log.e("CordovaPluginTenjin", "Unable to retrieve SDK key from Android Manifest: " + e);
        }

        if (TextUtils.isEmpty(apiKey)) {
            final String errMessage = "Unable to initialize com.tenjin.android.TenjinSDK SDK - no SDK key provided and not found in Android Manifest!";
            throw new IllegalStateException(errMessage);
        }

        return apiKey;
    }

    /**
     * Reports one purchase as a transaction with quantity fixed at 1. Price is read as a double,
     * so 4.99 passes unchanged, and the receipt data and its signature go through as strings.
     */
    private void purchase(final JSONObject object, final CallbackContext callbackContext) {
        try {
            String tenjinSdkKey = object.getString("tenjinSdkKey");
            String productId = object.getString("sku");
            String purchaseData = object.getString("purchaseData");
            String dataSignature = object.getString("dataSignature");
            String currencyCode = object.getString("currencyCode");
            double price = object.getDouble("price");
            TenjinSDK instance = TenjinSDK.getInstance(cordova.getActivity(), tenjinSdkKey);
            instance.transaction(productId, currencyCode, 1, price, purchaseData, dataSignature);
            callbackContext.success();
        } catch (Throwable throwable) {
            Log.e("CordovaPluginTenjin", "Purchase event error: " + throwable.getMessage());
            callbackContext.error(throwable.getMessage());
        }
    }

    /**
     * Logs the impression JSON, then passes that object to the SDK as received.
     */
    private void eventAdImpressionAppLovin(final JSONObject object, final CallbackContext callbackContext) {
        try {
            String tenjinSdkKey = object.getString("tenjinSdkKey");
            JSONObject adImpressionData = object.getJSONObject("adImpressionData");
            Log.w("CordovaPluginTenjin", "adImpressionData: " + adImpressionData.toString());
            TenjinSDK instance = TenjinSDK.getInstance(cordova.getActivity(), tenjinSdkKey);
            instance.eventAdImpressionAppLovin(adImpressionData);
            callbackContext.success();
        } catch (Throwable throwable) {
            Log.e("CordovaPluginTenjin", "Purchase event error: " + throwable.getMessage());
            callbackContext.error(throwable.getMessage());
        }
    }

    private void setCustomerUserId(JSONObject object, CallbackContext callbackContext) {
        try {
            String tenjinSdkKey = object.getString("tenjinSdkKey");
            String userId = object.getString("userId");
            TenjinSDK instance = TenjinSDK.getInstance(cordova.getActivity(), tenjinSdkKey);
            // The user id is set, and the SDK reconnected with it, only while the instance has
            // none. A later call with another id changes nothing but still reports success.
            if (instance.getCustomerUserId() == null) {
                instance.setCustomerUserId(userId);
                instance.setAppStore(TenjinSDK.AppStoreType.googleplay);
                instance.connect();
            }
            callbackContext.success();
        } catch (Throwable throwable) {
            Log.e("CordovaPluginTenjin", "Purchase event error: " + throwable.getMessage());
            callbackContext.error(throwable.getMessage());
        }
    }

    private void getAttributionInfo(JSONObject object, CallbackContext callbackContext) {
        try {
            String tenjinSdkKey = object.getString("tenjinSdkKey");
            TenjinSDK instance = TenjinSDK.getInstance(cordova.getActivity(), tenjinSdkKey);
            // The reply waits for the SDK's callback. Its map becomes a JSONObject, so each key of
            // the attribution data appears as a property.
            instance.getAttributionInfo(map -> {
                callbackContext.success(new JSONObject(map));
            });
        } catch (Throwable throwable) {
            Log.e("CordovaPluginTenjin", "getAttributionInfo error: " + throwable.getMessage());
            callbackContext.error(throwable.getMessage());
        }
    }
}
