/*
 * Login reply whose data object holds the session token and the user's name, avatar and number,
 * alongside the inherited code and message.
 */
package com.belroro.tarotcard.model;

public class LoginModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public String token;
        public String userName;
        public String userAvatar;
        public String userNo;
    }
}
