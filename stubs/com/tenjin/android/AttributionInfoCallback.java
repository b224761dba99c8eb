// Stand-in for the Tenjin SDK's attribution callback (an ad-attribution service that is not
// rebuilt here).
package com.tenjin.android;

import java.util.Map;

public interface AttributionInfoCallback {
    void onSuccess(Map<String, String> attribution);
}
