/*
 * Checks TenjinPlugin through CordovaHost against the Tenjin SDK stub, which keeps one instance
 * per key and reports what it was told as its attribution. Each action takes a single JSON object
 * holding a tenjinSdkKey; every test except the start-up one uses a key of its own.
 * getAttributionInfo reads that record back to show what the plugin passed to the SDK.
 */
package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TenjinPluginTest {
    private static final int OK = PluginResult.Status.OK.ordinal();
    /** The key in src/main/AndroidManifest.xml. */
    private static final String MANIFEST_KEY = "PLACEHOLDERTENJINAPIKEY00000000000";

    private final CordovaHost host = new CordovaHost();

    private PluginResult exec(String action, JSONObject arg) {
        // The object is the single element of the argument array.
        return host.exec("TenjinPlugin", action, new JSONArray().put(arg).toString());
    }

    private JSONObject attribution(String key) throws Exception {
        // Asserts OK itself, then parses the message as a JSON object whose values are all
        // strings; getInt still reads a count such as "1".
        PluginResult result = exec("getAttributionInfo", new JSONObject().put("tenjinSdkKey", key));
        assertEquals(OK, result.getStatus());
        return new JSONObject(result.getMessage());
    }

    @Test
    public void startUpAndInitConnectTheManifestKeyToGooglePlay() throws Exception {
        // settle lets the start-up task on Cordova's thread pool finish, so its connect is already
        // counted.
        host.settle();
        JSONObject started = attribution(MANIFEST_KEY);
        assertEquals("googleplay", started.getString("app_store"));
        // init is given a key named ignored; the count checked afterwards is the manifest key's.
        assertEquals(OK, host.exec("TenjinPlugin", "init", "[\"ignored\"]").getStatus());
        // Compared with the count read after start-up, so only init's own connect is checked.
        assertEquals(started.getInt("connects") + 1, attribution(MANIFEST_KEY).getInt("connects"));
    }

    @Test
    public void purchaseSendsOneTransactionAtThePriceAndNeedsEveryField() throws Exception {
        JSONObject purchase = new JSONObject().put("tenjinSdkKey", "purchase-key").put("sku", "gems_100")
                .put("purchaseData", "{}").put("dataSignature", "sig").put("currencyCode", "USD").put("price", 0.99);
        assertEquals(OK, exec("purchase", purchase).getStatus());
        // The stub records quantity x sku at price currency; the plugin sends a quantity of 1, and
        // the double 0.99 prints as 0.99.
        assertEquals("1 x gems_100 at 0.99 USD", attribution("purchase-key").getString("transactions"));
        purchase.remove("dataSignature");
        // A missing field, here dataSignature, makes the action answer ERROR.
        assertEquals(PluginResult.Status.ERROR.ordinal(), exec("purchase", purchase).getStatus());
    }

    @Test
    public void eventAdImpressionAppLovinReachesTheInstance() throws Exception {
        JSONObject impression = new JSONObject().put("tenjinSdkKey", "impression-key")
                .put("adImpressionData", new JSONObject().put("revenue", 0.002).put("network_name", "network"));
        assertEquals(OK, exec("eventAdImpressionAppLovin", impression).getStatus());
        // The stub only counts impressions; it does not check their content.
        assertEquals(1, attribution("impression-key").getInt("ad_impressions"));
    }

    @Test
    public void setCustomerUserIdKeepsTheFirstIdAndReconnectsOnce() throws Exception {
        // The stub adds customer_user_id only once an id has been set.
        assertFalse(attribution("user-key").has("customer_user_id"));
        JSONObject user = new JSONObject().put("tenjinSdkKey", "user-key").put("userId", "first");
        assertEquals(OK, exec("setCustomerUserId", user).getStatus());
        // put returns the same object, so this second call sends "second" under the same key.
        assertEquals(OK, exec("setCustomerUserId", user.put("userId", "second")).getStatus());
        JSONObject attribution = attribution("user-key");
        // The first id is kept and connects is 1, so the second call neither replaced the id nor
        // connected again.
        assertEquals("first", attribution.getString("customer_user_id"));
        assertEquals(1, attribution.getInt("connects"));
        assertEquals("googleplay", attribution.getString("app_store"));
    }
}
