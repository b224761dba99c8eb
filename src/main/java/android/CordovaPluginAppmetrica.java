/*
 * Connects Cordova actions to the AppMetrica analytics SDK. pluginInitialize reads the API key
 * from the app's manifest metadata and activates the SDK on a Cordova pool thread, with a
 * 300-second session timeout and activity auto tracking. execute routes four actions to handlers
 * that map the JavaScript arguments onto SDK builders. Most handlers run on the thread pool and
 * reply through the CallbackContext once the SDK call returns; reportExternalAttribution runs on
 * the calling thread.
 */
package android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import io.appmetrica.analytics.AdRevenue;
import io.appmetrica.analytics.AdType;
import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;
import io.appmetrica.analytics.ExternalAttributions;
import io.appmetrica.analytics.profile.Attribute;
import io.appmetrica.analytics.profile.UserProfile;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CordovaPluginAppmetrica extends CordovaPlugin {
  
  @Override
  protected void pluginInitialize() {
    Log.w("CordovaPluginAppmetrica", "CordovaPluginAppmetrica pluginInitialize");
    // getApiKey runs here on the calling thread, before the pool task. A missing key therefore
    // throws IllegalStateException out of pluginInitialize, and the activation task is never
    // queued.
    final String apiKey = getApiKey();
    Log.w("CordovaPluginAppmetrica", "CordovaPluginAppmetrica Api Key loaded");
    cordova.getThreadPool().execute(new Runnable() {
      public void run() {
        final AppMetricaConfig config = AppMetricaConfig.newConfigBuilder(apiKey)
          .withSessionTimeout(300) // Set a default timeout in seconds
          .withLogs() // Enables debug logging
          .build();
          
        // Activation comes first; the session and activity tracking calls after it act on the
        // activated SDK.
        AppMetrica.activate(cordova.getContext(), config);
        Log.w("CordovaPluginAppmetrica", "CordovaPluginAppmetrica activate");
        AppMetrica.resumeSession(cordova.getActivity());
        // Enable Activity tracking after activation
        AppMetrica.enableActivityAutoTracking(cordova.getActivity().getApplication());
        AppMetrica.resumeSession(cordova.getActivity());
        Log.w("CordovaPluginAppmetrica", "CordovaPluginAppmetrica enableActivityAutoTracking");
      }
    });
  }

  /**
   * Arguments are read with strict getters before dispatch. A missing or wrongly typed argument
   * throws JSONException out of execute and never reaches a handler; reportEvent takes a name, a
   * value string and a flush flag in that order.
   */
  @Override
  public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
    if (action.equals("reportEvent")) {
      reportEvent(args.getString(0), args.getString(1), args.getBoolean(2), callbackContext);
      return true;
    } else if (action.equals("reportRevenue")) {
      reportRevenue(args.getJSONObject(0), callbackContext);
      return true;
    } else if (action.equals("reportUserProfile")) {
      reportUserProfile(args.getJSONObject(0), callbackContext);
      return true;
    } else if (action.equals("reportExternalAttribution")) {
      reportExternalAttribution(args.getJSONObject(0), callbackContext);
      return true;
    }
    return false;
  }

  /**
   * Reads the key from the named manifest meta-data entry. Any failure while reading, such as
   * absent meta-data, is logged and leaves the key empty. An empty result becomes
   * IllegalStateException, so callers never receive an empty key.
   */
  private String getApiKey() throws IllegalStateException {
    String apiKey = "";
    final Context context = cordova.getContext();
    try {
        final ApplicationInfo applicationInfo = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        apiKey = applicationInfo.metaData
                .getString("io.appmetrica.analytics.AppMetrica.apiKey", "");
    } catch (final Throwable e) {
        Log.e("CordovaPluginAppmetrica", "Unable to retrieve SDK key from Android Manifest: " + e);
    }

    if (TextUtils.isEmpty(apiKey)) {
        final String errMessage = "Unable to initialize io.appmetrica.analytics.AppMetrica SDK - no SDK key provided and not found in Android Manifest!";
        throw new IllegalStateException(errMessage);
    }

    return apiKey;
  }

  /**
   * When forced is true, the SDK's event buffer is flushed right after the event is reported. Only
   * IllegalArgumentException becomes an error reply.
   */
  private void reportEvent(final String key, final String value, final boolean forced, final CallbackContext callbackContext) {
    cordova.getThreadPool().execute(new Runnable() {
      public void run() {
        try {
          AppMetrica.reportEvent(key, value);
          if (forced) {
            AppMetrica.sendEventsBuffer();
          }
          callbackContext.success();
        } catch (IllegalArgumentException e) {
          callbackContext.error(e.getMessage());
        }
      }
    });
  }

  /**
   * Builds one ad revenue record from the JSON fields, always reported in USD. adType "rewarded"
   * maps to REWARDED and "banner" to BANNER; any other value stays INTERSTITIAL. The placement
   * string fills both placement id and name, and adUnitId fills both unit id and name.
   */
  private void reportRevenue(final JSONObject params, final CallbackContext callbackContext) {
    cordova.getThreadPool().execute(new Runnable() {
      public void run() {
        try {
          String adUnitId = params.getString("adUnitId");
          String placement = params.getString("placement");
          AdType adType = AdType.INTERSTITIAL;
          if (params.getString("adType").equals("rewarded")) { adType = AdType.REWARDED; }
          if (params.getString("adType").equals("banner")) { adType = AdType.BANNER; }
          Currency currency = Currency.getInstance("USD");
          // BigDecimal keeps the revenue exact. A non-numeric string throws NumberFormatException,
          // a subclass of IllegalArgumentException, so it is caught below and sent as an error.
          BigDecimal revenue = new BigDecimal(params.getString("revenue"));
          String networkName = params.getString("networkName");
          AdRevenue adRevenue = AdRevenue.newBuilder(revenue, currency)
          .withAdNetwork(networkName)
          .withAdPlacementId(placement)
          .withAdPlacementName(placement)
          .withAdType(adType)
          .withAdUnitId(adUnitId)
          .withAdUnitName(adUnitId)
          .withPrecision("6")
          .build();
          AppMetrica.reportAdRevenue(adRevenue);
          callbackContext.success();
        } catch (IllegalArgumentException | JSONException e) {
          callbackContext.error(e.getMessage());
        }
      }
    });
  }

  /**
   * Every listed key is required. The strict getters throw JSONException for a missing key, so one
   * absent field fails the whole profile and nothing is reported. Each value is stored as a custom
   * attribute under its own JSON key name. getInt truncates fractions, so a level_number of 3.7 is
   * stored as 3.
   */
  private void reportUserProfile(final JSONObject params, final CallbackContext callbackContext) {
    cordova.getThreadPool().execute(new Runnable() {
      public void run() {
        try {
          double sumInt = params.getDouble("sum_int");
          double sumRew = params.getDouble("sum_rew");
          double sumBanner = params.getDouble("sum_banner");
          double sumAds = params.getDouble("sum_ads");
          double sumInapp = params.getDouble("sum_inapp");
          int countInt = params.getInt("count_int");
          int countRew = params.getInt("count_rew");
          int countBanner = params.getInt("count_banner");
          int countAds = params.getInt("count_ads");
          String currencyInapp = params.getString("currency_inapp");
          String language = params.getString("language");
          int payer = params.getInt("payer");
          int levelCount = params.getInt("level_count");
          int softBalance = params.getInt("soft_balance");
          int openLetterBalance = params.getInt("open_letter_balance");
          int openWordBalance = params.getInt("open_word_balance");
          int shuffleBalance = params.getInt("shuffle_balance");
          int scoopNetBalance = params.getInt("scoop_net_balance");
          int showThemeBalance = params.getInt("show_theme_balance");
          int axeBalance = params.getInt("axe_balance");
          int extraWordsBalance = params.getInt("extra_words_balance");
          int ticketBalance = params.getInt("ticket_balance");
          int levelNumber = params.getInt("level_number");
          String advertisingId = params.getString("advertising_id");
          String customUserId = params.getString("custom_user_id");
          
          AppMetrica.reportUserProfile(UserProfile.newBuilder()
            .apply(Attribute.customNumber("sum_int").withValue(sumInt))
            .apply(Attribute.customNumber("sum_rew").withValue(sumRew))
            .apply(Attribute.customNumber("sum_banner").withValue(sumBanner))
            .apply(Attribute.customNumber("sum_ads").withValue(sumAds))
            .apply(Attribute.customNumber("sum_inapp").withValue(sumInapp))
            .apply(Attribute.customNumber("count_int").withValue(countInt))
            .apply(Attribute.customNumber("count_rew").withValue(countRew))
            .apply(Attribute.customNumber("count_banner").withValue(countBanner))
            .apply(Attribute.customNumber("count_ads").withValue(countAds))
            .apply(Attribute.customString("currency_inapp").withValue(currencyInapp))
            .apply(Attribute.customString("language").withValue(language))
            .apply(Attribute.customNumber("payer").withValue(payer))
            .apply(Attribute.customNumber("level_count").withValue(levelCount))
            .apply(Attribute.customNumber("soft_balance").withValue(softBalance))
            .apply(Attribute.customNumber("open_letter_balance").withValue(openLetterBalance))
            .apply(Attribute.customNumber("open_word_balance").withValue(openWordBalance))
            .apply(Attribute.customNumber("shuffle_balance").withValue(shuffleBalance))
            .apply(Attribute.customNumber("axe_balance").withValue(axeBalance))
            .apply(Attribute.customNumber("scoop_net_balance").withValue(scoopNetBalance))
            .apply(Attribute.customNumber("show_theme_balance").withValue(showThemeBalance))
            .apply(Attribute.customNumber("extra_words_balance").withValue(extraWordsBalance))
            .apply(Attribute.customNumber("ticket_balance").withValue(ticketBalance))
            .apply(Attribute.customNumber("level_number").withValue(levelNumber))
            .apply(Attribute.customString("advertising_id").withValue(advertisingId))
            .apply(Attribute.customString("custom_user_id").withValue(customUserId))
            .build());
          callbackContext.success();
        } catch (IllegalArgumentException | JSONException e) {
          callbackContext.error(e.getMessage());
        }
      }
    });
  }

  /**
   * Copies every top-level key of the JSON object into a string map and reports it as a Tenjin
   * attribution. Unlike the other handlers, this runs on the calling thread. Any Throwable is
   * logged and returned as the error message.
   */
  private void reportExternalAttribution(JSONObject object, CallbackContext context) {
    try {
      HashMap<String, String> attributionMap = new HashMap<>();
      Iterator<String> iter = object.keys();
      while (iter.hasNext()) {
          String key = iter.next();
          attributionMap.put(key, object.getString(key));
      }
      AppMetrica.reportExternalAttribution(
              ExternalAttributions.tenjin(attributionMap)
      );
      context.success();
    } catch (Throwable throwable) {
      Log.e("CordovaPluginTenjin", "getAttributionInfo error: " + throwable.getMessage());
      context.error(throwable.getMessage());
    }
  }
}
