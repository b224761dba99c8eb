/*
 * Drives AssetPackPlugin through CordovaHost with the Play Asset Delivery stub, where a fetched
 * pack moves to DOWNLOADING after 100 ms and to COMPLETED after 200 ms of main-looper time. The
 * assertions read checkPack's message as 0 for absent, 2 while downloading and 1 once installed.
 */
package android;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AssetPackPluginTest {
    /**
     * Statuses are compared as ordinals because PluginResult.getStatus returns an int.
     */
    private static final int OK = PluginResult.Status.OK.ordinal();

    private final CordovaHost host = new CordovaHost();

    private PluginResult exec(String action) {
        // Every call here names the single pack "levels".
        return host.exec("AssetPackPlugin", action, "[\"levels\"]");
    }

    @Test
    public void checkPackFollowsThePackFromAbsentThroughDownloadingToInstalled() {
        assertEquals("0", exec("checkPack").getMessage());
        String install = host.start("AssetPackPlugin", "installPack", "[\"levels\"]");
        // Without a duration the looper's clock does not move, so neither of the stub's delayed
        // download steps has run yet.
        ShadowLooper.idleMainLooper();
        assertEquals("2", exec("checkPack").getMessage());
        // result moves the clock in 10 ms steps until installPack answers, which happens once the
        // COMPLETED step at 200 ms has run.
        assertEquals(OK, host.result(install).getStatus());
        assertEquals("1", exec("checkPack").getMessage());
    }

    @Test
    public void installPackAnswersOnceThePackIsCompleted() {
        PluginResult installed = exec("installPack");
        assertEquals(OK, installed.getStatus());
        assertEquals("1", exec("checkPack").getMessage());
    }

    @Test
    public void installPackWaitsForItsOwnPackNotAnotherOne() {
        host.start("AssetPackPlugin", "installPack", "[\"music\"]");
        // 150 ms runs music's DOWNLOADING step but not its COMPLETED one, so the levels install
        // below has to wait for its own pack.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertEquals(OK, exec("installPack").getStatus());
        assertEquals("1", exec("checkPack").getMessage());
    }

    @Test
    public void uninstallPackRemovesAnInstalledPack() {
        exec("installPack");
        assertEquals(OK, exec("uninstallPack").getStatus());
        assertEquals("0", exec("checkPack").getMessage());
    }

    @Test
    public void installingAnInstalledPackAndUninstallingAnAbsentOneAnswerAtOnce() {
        // Uninstalling the absent pack answers OK at once, and so does installing a pack that is
        // already installed.
        assertEquals(OK, exec("uninstallPack").getStatus());
        exec("installPack");
        assertEquals(OK, exec("installPack").getStatus());
    }

    @Test
    public void aMissingPackNameIsAJsonError() {
        // With an empty argument array there is no pack name, and the status is JSON_EXCEPTION
        // rather than ERROR.
        assertEquals(PluginResult.Status.JSON_EXCEPTION.ordinal(),
                host.exec("AssetPackPlugin", "checkPack", "[]").getStatus());
    }
}
