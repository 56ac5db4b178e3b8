// Stand-in for Tencent GDT's SDK entry point (vendor SDK, not served): records the app id.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private static String appId;

    private GDTAdSdk() {}

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }
}
