package com.ralbenex.accountservices.datastore;

import androidx.annotation.Keep;

import ln.l;
import ln.m;

@Keep
public interface IAccountDataMeter {

    //登陆后的凭证 用户的token
    void setToken(@m String token);

    /**
     * Pairs with getThirdAccountAuthName, which only has meaning for a third-party account.
     */
    boolean getIfThirdAccount();

    void setIfThirdAccount(boolean state);

    //当前登陆用户的唯一ID
    @m
    String getUserNO();

    //当前登陆用户的唯一ID
    void setUserNO(@m String accountNO);

    //用户昵称
    @m
    String getUserName();

    //用户昵称
    void setUserName(@m String userName);

    //用户头像
    @m
    String getUserAvatar();

    //用户头像
    void setUserAvatar(@m String headPortrait);

    //如果是三方账户 三方账户类型 QQ 微信等
    @m
    String getThirdAccountAuthName();

    //如果是三方账户 三方账户类型 QQ 微信等
    void setThirdAccountAuthName(@l String accountAuthName);

    //open id
    @m
    String getOpenID();

    //open id
    void setOpenID(@l String openId);

    //union id
    @m
    String getUnionID();

    //union id
    void setUnionID(@l String unionId);

    //登陆token
    @m
    String getToken();

    //手机设备唯一标识
    @l
    String getAndroidID();

    //手机设备唯一标识
    void saveAndroidID(@l String androidId);

    //oaid
    @m
    String getOaid();

    //oaid
    void saveOaid(@l String oaid);

    //Mac地址
    @l
    String getMacAddress();

    //Mac地址
    void saveMacAddress(@l String macAddress);

    //设备型号
    @l
    String getDeviceModel();

    //设备型号
    void saveDeviceModel(@l String deviceModel);

    //进入APP的次数
    int getEnterAppCount();

    void clearAllData();

    @m
    String getShowMemberTitle();


    @m
    String getShowMemberTitleResName();

    @m
    String getShowMemberContent();

    @m
    String getShowMemberContentResName();

    @m
    String getShowMemberBtnText();

    @m
    String getShowMemberBtnTextResName();

    /**
     * The boxed Boolean allows null as a third state besides true and false.
     */
    @m
    Boolean getMemPer();
}
