// Stand-in for TopOn/AnyThink's splash ad (vendor SDK, not served): a load answers "loaded" (or
// "no fill" when the SDK is not initialised or a test asked for no fill), a show puts a plain ad
// view into the container and closes it after the splash's usual five seconds.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATSplashAd {
    static final long SHOW_MILLIS = 5000;

    private final Context context;
    private final String placementId;
    private ATSplashExListener listener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {}

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {}

    public void setAdListener(ATSplashExListener listener) {
        this.listener = listener;
    }

    public void setAdDownloadListener(Object listener) {}

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        ATSDK.mainHandler().post(() -> {
            if (listener == null) return;
            if (ATSDK.standInFills()) {
                ready = true;
                listener.onAdLoaded(false);
            } else {
                listener.onNoAdError(AdError.noFill());
            }
        });
    }

    public void show(Activity activity, ViewGroup container, String scenario) {
        if (!ready) return;
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        View adView = ATSDK.standInAdView(activity, "AD");
        container.addView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onAdShow(info);
        ATSDK.mainHandler().postDelayed(() -> {
            container.removeView(adView);
            if (listener != null) {
                listener.onAdDismiss(info, new ATSplashAdExtraInfo(ATSplashAdExtraInfo.DISMISS_TYPE_TIMEOVER));
            }
        }, SHOW_MILLIS);
    }
}
