/*
 * User info reply whose data object holds the user's name and avatar.
 */
package com.belroro.tarotcard.model;

public class UserInfoModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public String userName;
        public String userAvatar;
    }
}
