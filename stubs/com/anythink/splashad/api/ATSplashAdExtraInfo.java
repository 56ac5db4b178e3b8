// Stand-in for TopOn/AnyThink's ATSplashAdExtraInfo (vendor SDK, not served).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    /** The ad ran its time out (the stand-in's only way to close). */
    public static final int DISMISS_TYPE_TIMEOVER = 2;

    private final int dismissType;

    public ATSplashAdExtraInfo(int dismissType) {
        this.dismissType = dismissType;
    }

    public int getDismissType() {
        return dismissType;
    }
}
