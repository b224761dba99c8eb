// Stand-in for Play Asset Delivery's AssetPackLocation (Google Play's delivery service is not
// rebuilt here): handed out only for an installed pack.
package com.google.android.play.core.assetpacks;

public final class AssetPackLocation {
    AssetPackLocation() {
    }
}
