// Stand-in for the TopOn/AnyThink SDK entry point (vendor SDK, not served): records init and
// answers whether its ad stand-ins fill. No network, no real ads.
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class ATSDK {

    /** Callback of testModeDeviceInfo. */
    public interface DeviceInfoCallback {
        void deviceInfo(String deviceInfo);
    }

    private static boolean initialized;
    private static boolean noFill;

    private ATSDK() {}

    public static void init(Context context, String appId, String appKey) {
        initialized = appId != null && appKey != null;
    }

    public static void setNetworkLogDebug(boolean debug) {}

    public static void integrationChecking(Context context) {}

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        callback.deviceInfo("stand-in device");
    }

    public static void setPersonalizedAdStatus(int status) {}

    /** Stand-in only: a test that wants no fill says so; every load then answers "no fill". */
    public static void setStandInNoFill(boolean value) {
        noFill = value;
    }

    /** Stand-in only: whether a load may fill: the SDK is initialised and no test asked for no fill. */
    public static boolean standInFills() {
        return initialized && !noFill;
    }

    /** Stand-in only: forgets init and the no-fill switch (tests). */
    public static void resetStandIn() {
        initialized = false;
        noFill = false;
    }

    /** Stand-in only: the ad stand-ins answer on the main thread, as the SDK does. */
    public static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /** Stand-in only: the view a stand-in ad shows: one solid block with a word on it. */
    public static TextView standInAdView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
        return view;
    }
}
