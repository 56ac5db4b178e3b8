// Stand-in for UMeng share's PlatformConfig (not served): keeps the WeChat app id, secret and
// file provider that the app configures.
package com.umeng.socialize;

public class PlatformConfig {

    public static String weixinAppId;
    public static String weixinAppSecret;
    public static String weixinFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        weixinFileProvider = authority;
    }
}
