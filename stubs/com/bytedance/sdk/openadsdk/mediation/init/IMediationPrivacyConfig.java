// Stand-in for Pangle's (CSJ) mediation privacy config (vendor SDK, not served).
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.List;

public interface IMediationPrivacyConfig {
    boolean isLimitPersonalAds();

    boolean isProgrammaticRecommend();

    List<String> getCustomAppList();

    List<String> getCustomDevImeis();

    boolean isCanUseOaid();
}
