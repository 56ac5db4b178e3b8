// Stand-in for TopOn/AnyThink's auto-loading reward video (vendor SDK, not served): placements
// given to init are loaded (ready unless the SDK is not initialised or a test asked for no
// fill); a show plays at once: start, reward, end, close.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Set;

public final class ATRewardVideoAutoAd {
    private static final Set<String> ready = new HashSet<>();

    private ATRewardVideoAutoAd() {}

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        for (String id : placementIds) {
            load(id, listener);
        }
    }

    private static void load(String id, ATRewardVideoAutoLoadListener listener) {
        ATSDK.mainHandler().post(() -> {
            if (ATSDK.standInFills()) {
                ready.add(id);
                if (listener != null) listener.onRewardVideoAutoLoaded(id);
            } else if (listener != null) {
                listener.onRewardVideoAutoLoadFail(id, AdError.noFill());
            }
        });
    }

    public static boolean isAdReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId, String scenario, ATRewardVideoAutoEventListener listener) {
        if (!ready.remove(placementId)) return;
        ATAdInfo info = new ATAdInfo(placementId);
        ATSDK.mainHandler().post(() -> {
            listener.onRewardedVideoAdPlayStart(info);
            listener.onReward(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onRewardedVideoAdClosed(info);
            load(placementId, null);
        });
    }
}
