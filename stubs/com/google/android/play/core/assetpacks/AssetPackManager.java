// Stand-in for Play Asset Delivery's AssetPackManager. Google Play's delivery service is not
// rebuilt here: packs hold no files, but their states are real. A fetch answers at once, and the
// download then runs by delayed posts on the main looper, sending every registered listener the
// pack's DOWNLOADING state and then COMPLETED.
package com.google.android.play.core.assetpacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetPackManager {
    /** Size given to every pack, downloaded in two halves. */
    static final long PACK_BYTES = 1 << 20;
    static final long STEP_MILLIS = 100;

    private final Map<String, AssetPackState> states = new HashMap<>();
    private final List<AssetPackStateUpdateListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    AssetPackManager() {
    }

    public synchronized AssetPackLocation getPackLocation(String packName) {
        return state(packName).status() == AssetPackStatus.COMPLETED ? new AssetPackLocation() : null;
    }

    public synchronized Task<AssetPackStates> getPackStates(List<String> packNames) {
        Map<String, AssetPackState> result = new HashMap<>();
        for (String name : packNames) {
            result.put(name, state(name));
        }
        return Tasks.forResult(new AssetPackStates(result));
    }

    public synchronized Task<AssetPackStates> fetch(List<String> packNames) {
        for (String name : packNames) {
            if (state(name).status() != AssetPackStatus.COMPLETED) {
                states.put(name, new AssetPackState(name, AssetPackStatus.PENDING, 0, PACK_BYTES));
                handler.postDelayed(() -> update(name, AssetPackStatus.DOWNLOADING, PACK_BYTES / 2), STEP_MILLIS);
                handler.postDelayed(() -> update(name, AssetPackStatus.COMPLETED, PACK_BYTES), 2 * STEP_MILLIS);
            }
        }
        return getPackStates(packNames);
    }

    public synchronized Task<Void> removePack(String packName) {
        states.remove(packName);
        return Tasks.forResult(null);
    }

    public synchronized void registerListener(AssetPackStateUpdateListener listener) {
        listeners.add(listener);
    }

    public synchronized void unregisterListener(AssetPackStateUpdateListener listener) {
        listeners.remove(listener);
    }

    /** No dialog can be shown here, so the user never confirms. */
    public Task<Integer> showCellularDataConfirmation(Activity activity) {
        return Tasks.forResult(Activity.RESULT_CANCELED);
    }

    private AssetPackState state(String packName) {
        AssetPackState state = states.get(packName);
        return state != null ? state : new AssetPackState(packName, AssetPackStatus.NOT_INSTALLED, 0, 0);
    }

    /** A download step; a pack removed meanwhile stays removed. */
    private void update(String packName, int status, long bytesDownloaded) {
        AssetPackState state = new AssetPackState(packName, status, bytesDownloaded, PACK_BYTES);
        List<AssetPackStateUpdateListener> current;
        synchronized (this) {
            if (!states.containsKey(packName)) {
                return;
            }
            states.put(packName, state);
            current = new ArrayList<>(listeners);
        }
        for (AssetPackStateUpdateListener listener : current) {
            listener.onStateUpdate(state);
        }
    }
}
