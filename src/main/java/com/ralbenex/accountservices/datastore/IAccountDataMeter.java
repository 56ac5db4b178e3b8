/*
 * Contract for storing and reading the signed-in account's details, token, third-party login data
 * and device identifiers, plus read-only membership display values.
 */
package com.ralbenex.accountservices.datastore;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Keep
public interface IAccountDataMeter {

    //登陆后的凭证 用户的token
    void setToken(@Nullable String token);

    /**
     * Whether the current login came through a third-party account; its type is read with
     * getThirdAccountAuthName.
     */
    boolean getIfThirdAccount();

    void setIfThirdAccount(boolean state);

    //当前登陆用户的唯一ID
    @Nullable
    String getUserNO();

    //当前登陆用户的唯一ID
    void setUserNO(@Nullable String accountNO);

    //用户昵称
    @Nullable
    String getUserName();

    //用户昵称
    void setUserName(@Nullable String userName);

    //用户头像
    @Nullable
    String getUserAvatar();

    //用户头像
    void setUserAvatar(@Nullable String headPortrait);

    //如果是三方账户 三方账户类型 QQ 微信等
    @Nullable
    String getThirdAccountAuthName();

    //如果是三方账户 三方账户类型 QQ 微信等
    void setThirdAccountAuthName(@NotNull String accountAuthName);

    //open id
    @Nullable
    String getOpenID();

    //open id
    void setOpenID(@NotNull String openId);

    //union id
    @Nullable
    String getUnionID();

    //union id
    void setUnionID(@NotNull String unionId);

    //登陆token
    @Nullable
    String getToken();

    //手机设备唯一标识
    @NotNull
    String getAndroidID();

    //手机设备唯一标识
    void saveAndroidID(@NotNull String androidId);

    //oaid
    @Nullable
    String getOaid();

    //oaid
    void saveOaid(@NotNull String oaid);

    //Mac地址
    @NotNull
    String getMacAddress();

    //Mac地址
    void saveMacAddress(@NotNull String macAddress);

    //设备型号
    @NotNull
    String getDeviceModel();

    //设备型号
    void saveDeviceModel(@NotNull String deviceModel);

    //进入APP的次数
    int getEnterAppCount();

    /**
     * Which of the values above get erased is left to the implementation.
     */
    void clearAllData();

    /**
     * The membership getters come in text and ResName pairs and, like getMemPer, have no setter
     * here, so their values come from the implementing class.
     */
    @Nullable
    String getShowMemberTitle();


    @Nullable
    String getShowMemberTitleResName();

    @Nullable
    String getShowMemberContent();

    @Nullable
    String getShowMemberContentResName();

    @Nullable
    String getShowMemberBtnText();

    @Nullable
    String getShowMemberBtnTextResName();

    /**
     * Returns a boxed Boolean marked nullable, so callers must check for null before unboxing.
     */
    @Nullable
    Boolean getMemPer();
}
