/*
 * Covers both paths of InAppReviewPlugin's show action: with true as its argument the flow runs
 * through FakeReviewManager and answers OK, and with no argument the library's error, whose text
 * mentions the Play Store, is answered as ERROR.
 */
package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppReviewPluginTest {
    private final CordovaHost host = new CordovaHost();

    @Test
    public void showInDebugModeRunsTheFlowThroughFakeReviewManager() {
        assertEquals(PluginResult.Status.OK.ordinal(), host.exec("InAppReviewPlugin", "show", "[true]").getStatus());
    }

    @Test
    public void showWithoutThePlayStoreAnswersTheLibrarysError() {
        PluginResult result = host.exec("InAppReviewPlugin", "show", "[]");
        assertEquals(PluginResult.Status.ERROR.ordinal(), result.getStatus());
        assertTrue(result.getMessage(), result.getMessage().contains("Play Store"));
    }
}
