// Stand-in for TopOn/AnyThink's banner view (vendor SDK, not served): a load shows a plain ad
// block (or answers "no fill" when the SDK is not initialised or a test asked for no fill);
// tapping the block closes it.
package com.anythink.banner.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ATSDK.mainHandler().post(() -> {
            if (listener == null) return;
            if (!ATSDK.standInFills()) {
                listener.onBannerFailed(AdError.noFill());
                return;
            }
            ATAdInfo info = new ATAdInfo(placementId);
            View adView = ATSDK.standInAdView(getContext(), "AD");
            adView.setOnClickListener(v -> {
                removeAllViews();
                if (listener != null) listener.onBannerClose(info);
            });
            removeAllViews();
            addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) (50 * getResources().getDisplayMetrics().density)));
            listener.onBannerLoaded();
            listener.onBannerShow(info);
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
