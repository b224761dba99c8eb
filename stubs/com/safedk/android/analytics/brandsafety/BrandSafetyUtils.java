// Stand-in for SafeDK's brand-safety hooks (an ad-monitoring SDK that is not rebuilt here): an
// intent that an ad may have started is only logged.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.util.Log;

public final class BrandSafetyUtils {
    private BrandSafetyUtils() {
    }

    public static void detectAdClick(Intent intent, String sdkPackage) {
        Log.d("SafeDK", "detectAdClick " + sdkPackage + ": " + intent);
    }
}
