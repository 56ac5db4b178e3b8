/*
 * Declares Retrofit HTTP endpoints for remote app configuration. Three GET methods call the same
 * path with the same five query parameters and differ only in how the reply is typed: a raw
 * String, an AppConfigBean, or a generic AppConfig<T>. Two POST methods send their arguments as
 * URL query parameters rather than a body. The static $default helpers fill in default values for
 * parameters flagged in a bitmask and then call the matching interface method. DefaultImpls
 * forwards each call unchanged to those helpers.
 */
package app.remote;

import com.ralbenex.accountservices.remote.bean.AppConfig;
import com.ralbenex.accountservices.remote.bean.AppConfigBean;
import com.ralbenex.accountservices.remote.bean.AppConfigDataBean;
import com.ralbenex.accountservices.remote.bean.RemoteBean;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 标题：AppConfigApi(Kotlin)
 * <p>
 * 功能：获取远程配置接口
 * <p>
 */
public interface AppConfigApi {


    /**
     * 查询是否是国内环境与当前版本的代码
     */
    @GET("/appConfig/json/findConfigJson")
    @NotNull
    Observable<String> findCustomAppConfigJsonStr(
            @Query("appName") @NotNull String appName,
            @Query("os") @NotNull String os,
            @Query("channel") @NotNull String channel,
            @Query("region") @NotNull String region,
            @Query("code") @Nullable String code
    );


    /**
     * 查询是否是国内环境与当前版本的代码
     */
    @GET("/appConfig/json/findConfigJson")
    @NotNull
    Observable<AppConfigBean> findAppConfigJson(
            @Query("appName") @NotNull String appName,
            @Query("os") @NotNull String os,
            @Query("channel") @NotNull String channel,
            @Query("region") @NotNull String region,
            @Query("code") @Nullable String code
    );


    /**
     * 查询是否是国内环境与当前版本的代码
     */

    @GET("/appConfig/json/findConfigJson")
    @NotNull
    <T extends AppConfigDataBean> Observable<AppConfig<T>> findCustomAppConfigJson(
            @Query("appName") @NotNull String appName,
            @Query("os") @NotNull String os,
            @Query("channel") @NotNull String channel,
            @Query("region") @NotNull String region,
            @Query("code") @Nullable String code
    );


    /**
     * Both arguments go in the URL query string, so this POST sends no form fields, and the reply
     * is converted to RemoteBean.
     */
    @POST("/subPageConfig/findJson")
    @NotNull
    Observable<RemoteBean> queryConfig(
            @Query("appName") @NotNull String appName,
            @Query("field") @NotNull String field
    );


    /**
     * 好评反馈详细说明弹窗配置
     */
    @POST("/goodReputationGui/findJson")
    @NotNull
    Observable<ResponseBody> queryGoodReputation(
            @Query("appName") @NotNull String appName,
            @Query("os") @NotNull String os
    );


    /**
     * 默认参数：mask 中置位的参数取默认值
     */
    static Observable findAppConfigJson$default(
            AppConfigApi api,
            String appName,
            String os,
            String channel,
            String region,
            String code,
            int mask,
            Object handler
    ) {
        // Any non-null handler is rejected before a request is built, so only the plain interface
        // method can ever be called from here.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findAppConfigJson");
        }
        // Bit 2 swaps os for "android", bit 8 swaps region for "domestic", and bit 0x10 swaps code
        // for null; appName and channel always pass through because bits 1 and 4 are never
        // checked. Example: mask 0x1A gives os "android", region "domestic" and code null, with
        // the caller's os, region and code ignored.
        return api.findAppConfigJson(appName, (mask & 2) != 0 ? "android" : os, channel, (mask & 8) != 0 ? "domestic" : region, (mask & 0x10) != 0 ? null : code);
    }

    static Observable queryGoodReputation$default(
            AppConfigApi api,
            String appName,
            String os,
            int mask,
            Object handler
    ) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryGoodReputation");
        }
        // Only bit 2 is checked, and it replaces os with "android"; for example, mask 2 with os
        // "ios" still sends "android".
        return api.queryGoodReputation(appName, (mask & 2) != 0 ? "android" : os);
    }

    static Observable queryConfig$default(
            AppConfigApi api,
            String appName,
            String field,
            int mask,
            Object handler
    ) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryConfig");
        }
        // Bit 2 replaces field with "huawei"; any other mask value sends the caller's field as
        // given.
        return api.queryConfig(appName, (mask & 2) != 0 ? "huawei" : field);
    }


    static Observable findCustomAppConfigJsonStr$default(
            AppConfigApi api,
            String appName,
            String os,
            String channel,
            String region,
            String code,
            int mask,
            Object handler
    ) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findCustomAppConfigJsonStr");
        }
        // Uses the same bit layout as findAppConfigJson$default, so one mask means the same
        // defaults for the raw-String variant.
        return api.findCustomAppConfigJsonStr(appName, (mask & 2) != 0 ? "android" : os, channel, (mask & 8) != 0 ? "domestic" : region, (mask & 0x10) != 0 ? null : code);
    }


    static Observable findCustomAppConfigJson$default(
            AppConfigApi api,
            String appName,
            String os,
            String channel,
            String region,
            String code,
            int mask,
            Object handler
    ) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findCustomAppConfigJson");
        }
        // Uses the same bit layout again, so the typed variant of AppConfig<T> receives the same
        // defaults as the other two GET helpers.
        return api.findCustomAppConfigJson(appName, (mask & 2) != 0 ? "android" : os, channel, (mask & 8) != 0 ? "domestic" : region, (mask & 0x10) != 0 ? null : code);
    }


    /**
     * Each method here adds no logic of its own and forwards its arguments straight to the
     * same-named static method on the interface.
     */
    final class DefaultImpls {
        public static Observable findAppConfigJson$default(AppConfigApi api, String appName, String os, String channel, String region, String code, int mask, Object handler) {
            return AppConfigApi.findAppConfigJson$default(api, appName, os, channel, region, code, mask, handler);
        }

        public static Observable findCustomAppConfigJson$default(AppConfigApi api, String appName, String os, String channel, String region, String code, int mask, Object handler) {
            return AppConfigApi.findCustomAppConfigJson$default(api, appName, os, channel, region, code, mask, handler);
        }

        public static Observable findCustomAppConfigJsonStr$default(AppConfigApi api, String appName, String os, String channel, String region, String code, int mask, Object handler) {
            return AppConfigApi.findCustomAppConfigJsonStr$default(api, appName, os, channel, region, code, mask, handler);
        }

        public static Observable queryConfig$default(AppConfigApi api, String appName, String field, int mask, Object handler) {
            return AppConfigApi.queryConfig$default(api, appName, field, mask, handler);
        }

        public static Observable queryGoodReputation$default(AppConfigApi api, String appName, String os, int mask, Object handler) {
            return AppConfigApi.queryGoodReputation$default(api, appName, os, mask, handler);
        }
    }

}
