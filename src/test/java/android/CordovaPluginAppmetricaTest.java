/*
 * Runs the AppMetrica plugin's actions through CordovaHost and checks the status each one answers
 * with. Arguments are built from Java values into a JSON array, so strings, booleans and JSON
 * objects reach the plugin as they would from JavaScript. Error messages come back quoted as JSON
 * strings.
 */
package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CordovaPluginAppmetricaTest {
    private static final int OK = PluginResult.Status.OK.ordinal();
    private static final int ERROR = PluginResult.Status.ERROR.ordinal();

    private final CordovaHost host = new CordovaHost();

    private PluginResult exec(String action, Object... args) {
        // Each value becomes one array element, so an event's attributes are sent as a JSON
        // string, not as an object.
        return host.exec("CordovaPluginAppmetrica", action, new JSONArray(Arrays.asList(args)).toString());
    }

    /**
     * revenue is passed as a string, so the plugin must parse it; a non-number such as "lots" is
     * refused.
     */
    private static JSONObject revenue(String adType, String revenue) throws Exception {
        return new JSONObject().put("adUnitId", "unit-1").put("placement", "level_end").put("adType", adType)
                .put("revenue", revenue).put("networkName", "network");
    }

    @Test
    public void startUpActivatesAppMetricaWithTheManifestKey() throws Exception {
        // settle waits for the plugin's start-up task on Cordova's thread pool before its log line
        // is looked for in ShadowLog.
        host.settle();
        assertTrue(ShadowLog.getLogsForTag("CordovaPluginAppmetrica").stream()
                .anyMatch(log -> log.msg.equals("CordovaPluginAppmetrica enableActivityAutoTracking")));
        // The third argument is the forced flag; false here, and true in the next test.
        assertEquals(OK, exec("reportEvent", "level_start", "{\"level\":1}", false).getStatus());
    }

    @Test
    public void reportEventWithForcedSendsTheBuffer() {
        assertEquals(OK, exec("reportEvent", "level_end", "{\"level\":1}", true).getStatus());
    }

    @Test
    public void anEventAppMetricaRefusesIsAnsweredWithItsError() {
        // An empty event name is refused, and the refusal's text comes back as a quoted JSON
        // string.
        PluginResult refused = exec("reportEvent", "", "{}", false);
        assertEquals(ERROR, refused.getStatus());
        assertEquals("\"Event name is empty.\"", refused.getMessage());
    }

    @Test
    public void reportRevenueTakesEveryAdTypeAndRefusesARevenueThatIsNoNumber() throws Exception {
        for (String adType : new String[] {"rewarded", "banner", "interstitial"}) {
            // The ad type is the assertion message, so a failure names the type that was refused.
            assertEquals(adType, OK, exec("reportRevenue", revenue(adType, "0.000123")).getStatus());
        }
        assertEquals(ERROR, exec("reportRevenue", revenue("banner", "lots")).getStatus());
    }

    @Test
    public void reportUserProfileNeedsEveryKey() throws Exception {
        JSONObject profile = new JSONObject().put("currency_inapp", "USD").put("language", "en")
                .put("advertising_id", "ad-id").put("custom_user_id", "user-1");
        for (String key : new String[] {"sum_int", "sum_rew", "sum_banner", "sum_ads", "sum_inapp"}) {
            profile.put(key, 1.5);
        }
        for (String key : new String[] {"count_int", "count_rew", "count_banner", "count_ads", "payer", "level_count",
                "soft_balance", "open_letter_balance", "open_word_balance", "shuffle_balance", "scoop_net_balance",
                "show_theme_balance", "axe_balance", "extra_words_balance", "ticket_balance", "level_number"}) {
            profile.put(key, 3);
        }
        // Checks the key list itself: 4 strings + 5 sums + 16 counts = 25 keys, so removing any
        // one below leaves the profile a key short.
        assertEquals(25, profile.length());
        assertEquals(OK, exec("reportUserProfile", profile).getStatus());
        // With one key gone, here ticket_balance, the action answers ERROR.
        profile.remove("ticket_balance");
        assertEquals(ERROR, exec("reportUserProfile", profile).getStatus());
    }

    @Test
    public void reportExternalAttributionSendsTheMap() throws Exception {
        // A map that mixes a string and a number is answered OK.
        assertEquals(OK, exec("reportExternalAttribution", new JSONObject().put("campaign", "spring").put("clicks", 3)).getStatus());
    }
}
