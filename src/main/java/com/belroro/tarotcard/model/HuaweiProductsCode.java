/*
 * String constants for five product ids. Some constant names differ from their values, e.g.
 * VIP_MOUTH holds VIP_MONTH_SERVICE and VIP_FOREVER holds VIP_PERMANENT_SERVICE, so match against
 * the values.
 */
package com.belroro.tarotcard.model;

public class HuaweiProductsCode {
    public static final  String VIP_TEST = "VIP_TEST";
    public static final  String VIP_MOUTH = "VIP_MONTH_SERVICE";
    public static final  String VIP_YEAR ="VIP_YEAR_SERVICE";
    public static final String VIP_FOREVER ="VIP_PERMANENT_SERVICE";
    public static final String VIP_RECALL ="RECALL_SERVICE";
}
