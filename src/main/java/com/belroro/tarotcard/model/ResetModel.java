/*
 * Reset reply whose data object returns the user's name and avatar.
 */
package com.belroro.tarotcard.model;

public class ResetModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public String userName;
        public String userAvatar;
    }
}
