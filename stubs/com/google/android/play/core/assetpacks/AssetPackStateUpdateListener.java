// Stand-in for Play Asset Delivery's state listener (Google Play's delivery service is not
// rebuilt here).
package com.google.android.play.core.assetpacks;

public interface AssetPackStateUpdateListener {
    void onStateUpdate(AssetPackState state);
}
