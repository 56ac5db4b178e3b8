/*
 * Reply describing the account's bindings: the inherited code and message, plus a data object with
 * the bound mobile number, one boolean flag per sign-in channel and two openid strings.
 */
package com.belroro.tarotcard.model;

public class BindStatusModel extends  BaseModel {

    public DataBean data;

    public static class DataBean {
        public String mobile;
        public boolean isBindMobile;
        public boolean isBindHuawei;
        public boolean isBindXiaomi;
        public boolean isBindWechat;
        public boolean isBindQQ;


        public String hwOpenid;
        public String miOpenid;
    }
}
