// Stand-in for TopOn/AnyThink's interstitial ad (vendor SDK, not served): a load answers
// "loaded" (or "no fill" when the SDK is not initialised or a test asked for no fill); a show
// covers the screen with a plain ad block and closes it when tapped.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        ATSDK.mainHandler().post(() -> {
            if (ATSDK.standInFills()) {
                ready = true;
                if (listener != null) listener.onInterstitialAdLoaded();
            } else if (listener != null) {
                listener.onInterstitialAdLoadFail(AdError.noFill());
            }
        });
    }

    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View adView = ATSDK.standInAdView(activity, "AD");
        adView.setOnClickListener(v -> {
            content.removeView(adView);
            if (listener != null) listener.onInterstitialAdClose(info);
        });
        content.addView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onInterstitialAdShow(info);
    }
}
