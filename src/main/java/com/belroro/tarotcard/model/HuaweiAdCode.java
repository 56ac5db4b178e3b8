/*
 * Compile-time string constants for the ad app id and four ad slot ids (SPLASHID, REWAREID,
 * INTERID and BANNERID), so callers can refer to them by name.
 */
package com.belroro.tarotcard.model;

public class HuaweiAdCode {
    public static final String APPID="";
    public static final String SPLASHID="YOUR_SPLASH_AD_SLOT_ID";
    public static final String REWAREID="YOUR_REWARD_AD_SLOT_ID";
    public static final String INTERID="";
    public static final String BANNERID="";
}
