/*
 * Public-field record of one country entry: its code, English and Chinese names, and phone dialing
 * code.
 */
package com.belroro.tarotcard.model;

public class AddressBean {
    public String country_code;
    public String english_name;
    public String chinese_name;
    public String phone_code;
}
