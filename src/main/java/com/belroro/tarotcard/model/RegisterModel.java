/*
 * Registration reply whose data object declares no fields, so only the inherited code and message
 * carry information.
 */
package com.belroro.tarotcard.model;

public class RegisterModel extends BaseModel {
    public DataBean data;

    public static class DataBean {
    }
}
