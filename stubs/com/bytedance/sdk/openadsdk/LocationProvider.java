// Stand-in for Pangle's (CSJ) location provider (vendor SDK, not served).
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
    double getLatitude();

    double getLongitude();
}
