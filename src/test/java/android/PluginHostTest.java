/*
 * Loads the five plugin services through CordovaHost and sends each one an unknown action. Four
 * answer INVALID_ACTION, while YookassaPlugin answers ERROR with "no action found" as a JSON
 * string.
 */
package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginHostTest {
    @Test
    public void everyServiceInConfigXmlLoadsAndRefusesAnUnknownAction() {
        CordovaHost host = new CordovaHost();
        for (String service : new String[] {"AssetPackPlugin", "CordovaPluginAppmetrica", "InAppReviewPlugin", "TenjinPlugin"}) {
            // getPlugin creates the plugin from its config.xml entry, so its class must be
            // android. followed by the service name.
            assertTrue(service, host.pluginManager.getPlugin(service).getClass().getName().equals("android." + service));
            assertEquals(service, PluginResult.Status.INVALID_ACTION.ordinal(), host.exec(service, "nope", "[]").getStatus());
        }
        PluginResult yookassa = host.exec("YookassaPlugin", "nope", "[]");
        assertEquals(PluginResult.Status.ERROR.ordinal(), yookassa.getStatus());
        assertEquals("\"no action found\"", yookassa.getMessage());
    }
}
