// Stand-in for Play Asset Delivery's AssetPackManagerFactory (Google Play's delivery service is
// not rebuilt here): one manager per application.
package com.google.android.play.core.assetpacks;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public final class AssetPackManagerFactory {
    private static final Map<Context, AssetPackManager> managers = new WeakHashMap<>();

    private AssetPackManagerFactory() {
    }

    public static synchronized AssetPackManager getInstance(Context context) {
        return managers.computeIfAbsent(context.getApplicationContext(), app -> new AssetPackManager());
    }
}
