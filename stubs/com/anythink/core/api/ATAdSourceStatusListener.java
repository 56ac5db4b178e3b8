// Stand-in for TopOn/AnyThink's ATAdSourceStatusListener (vendor SDK, not served).
package com.anythink.core.api;

/**
 * This stub's ATSplashAd ignores this listener, unlike the SDK.
 */
public interface ATAdSourceStatusListener {
    void onAdSourceAttempt(ATAdInfo adInfo);

    void onAdSourceBiddingAttempt(ATAdInfo adInfo);

    void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError);

    void onAdSourceBiddingFilled(ATAdInfo adInfo);

    void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError);

    void onAdSourceLoadFilled(ATAdInfo adInfo);
}
