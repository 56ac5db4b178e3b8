/*
 * VIP status reply whose data holds the valid-time text and two membership flags, isVip and
 * isFVip.
 */
package com.belroro.tarotcard.model;

public class VipStatusModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public String vipVaildTime;
        public boolean isVip;
        public boolean isFVip;
    }
}
