/*
 * Contract for remote app configuration: init and initGoodReputation do their work in the caller's
 * CoroutineScope and report back through callbacks, one taking a Boolean and one a String, while
 * the getters expose settings such as the base URL, member-page flags, product lists and uninstall
 * discount values. Several getters are nullable, so callers must null-check them.
 */
package com.ralbenex.accountservices.interfaces;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

/**
 * Callbacks are Kotlin Function1 values returning Unit, so Kotlin lambdas can be passed to them
 * directly.
 */
public interface IRemoteConfig {

    /**
     * 初始化
     *
     * @param channel       渠道号
     * @param packageName   包名
     * @param isX86         模拟器
     * @param scope         协程域
     */
    void init(@NotNull final String channel,
              @NotNull final String packageName,
              final boolean isX86,
              @NotNull CoroutineScope scope,
              @NotNull final Function1<? super Boolean, Unit> callBack);

    /**
     * 初始化好评 ，外部调用
     */
    void initGoodReputation(@NotNull final String appId,
                            @NotNull CoroutineScope scope,
                            @NotNull final Function1<? super String, Unit> callBack);


    /**
     * 获取配置 base url 地址
     *
     * @return base url
     */
    @Nullable
    String getBaseRoot();

    /**
     * 是否需要在会员页前登录
     */
    boolean getLoginBeforeMemPage();

    /**
     * 会员页面返回按钮是否可见
     */
    boolean getMemBackBtnVisible();

    /**
     * 华为各包的商品
     */
    @Nullable
    List<String> getHwPrePds();

    /**
     * 华为各包的订阅
     */
    @Nullable
    List<String> getHwSubPds();

    /**
     * Nullable like the other list getters, so callers must handle null.
     */
    @Nullable
    List<String> getHwAllPds();


    /**
     * 是否启用卸载挽留优惠
     */
    boolean isUninstallMenuDiscount();

    /**
     * 卸载挽留优惠ID
     */
    @Nullable
    String getUninstallMenuDiscountProductId();

    /**
     * 卸载挽留优惠
     */
    @Nullable
    String getUninstallMenuDiscount();

    /**
     * 卸载挽留优惠价格
     */
    @Nullable
    Double getUninstallMenuDiscountPoint();

    /**
     * 是否查询应用配置
     */
    boolean isQueryAppConfig();

    /**
     * 自动打开会员
     */
    int getMemAutoOpen();

}
