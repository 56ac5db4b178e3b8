// Stand-in for TopOn/AnyThink's reward video auto-load listener (vendor SDK, not served).
package com.anythink.rewardvideo.api;

import com.anythink.core.api.AdError;

public interface ATRewardVideoAutoLoadListener {
    void onRewardVideoAutoLoadFail(String placementId, AdError adError);

    void onRewardVideoAutoLoaded(String placementId);
}
