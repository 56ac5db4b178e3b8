// Stand-in for BeiZi's SDK entry point (vendor SDK, not served): keeps the personalised-ads
// switch.
package com.beizi.fusion;

public final class BeiZis {
    private static boolean supportPersonalized = true;

    private BeiZis() {}

    public static void setSupportPersonalized(boolean support) {
        supportPersonalized = support;
    }
}
