package android;

import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Hosts the plugins in Cordova's own classes, as a Cordova app does: config.xml is parsed, the
 * PluginManager starts the onload plugins, and exec runs an action as the JS bridge does. Results
 * are recorded where Cordova sends them to the web view.
 */
final class CordovaHost {
    final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
    final CordovaInterfaceImpl cordova = new CordovaInterfaceImpl(activity, Executors.newSingleThreadExecutor());
    final PluginManager pluginManager;
    private final Map<String, List<PluginResult>> results = new ConcurrentHashMap<>();
    private final AtomicInteger callbackIds = new AtomicInteger();

    CordovaHost() {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(activity);
        CordovaWebViewImpl webView = new CordovaWebViewImpl(new SystemWebViewEngine(activity, parser.getPreferences())) {
            @Override
            public void sendPluginResult(PluginResult result, String callbackId) {
                results.computeIfAbsent(callbackId, id -> new CopyOnWriteArrayList<>()).add(result);
            }
        };
        webView.init(cordova, parser.getPluginEntries(), parser.getPreferences());
        pluginManager = webView.getPluginManager();
        cordova.onCordovaInit(pluginManager);
    }

    /** Calls the action and returns its callback id; the answer may come later. */
    String start(String service, String action, String argsJson) {
        String callbackId = service + callbackIds.incrementAndGet();
        pluginManager.exec(service, action, callbackId, argsJson);
        return callbackId;
    }

    /** Runs the main looper, its clock moving on, until the call is answered or ten seconds pass. */
    PluginResult result(String callbackId) {
        for (int step = 0; step < 1000 && !results.containsKey(callbackId); step++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(10));
        }
        assertNotNull("no answer to " + callbackId, results.get(callbackId));
        return results.get(callbackId).get(0);
    }

    PluginResult exec(String service, String action, String argsJson) {
        return result(start(service, action, argsJson));
    }

    /** Waits for the work queued so far on Cordova's thread pool, such as a plugin's start-up. */
    void settle() throws Exception {
        cordova.getThreadPool().submit(() -> { }).get();
    }
}
