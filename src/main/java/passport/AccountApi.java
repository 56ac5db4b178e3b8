/*
 * Declares account endpoints that a Retrofit client turns into HTTP calls, each returning an
 * RxJava Observable of a response model. Form endpoints send their arguments as urlencoded fields,
 * and Retrofit leaves any null @Field value out of the body. The four static ...WithDefaults
 * helpers take a bit mask that nulls chosen optional arguments, then forward the rest to the
 * matching endpoint. DefaultImpls only re-exposes those helpers under a nested class, and no state
 * is kept between calls.
 */
package passport;

import com.ralbenex.accountservices.moudle.BaseModel;
import com.ralbenex.accountservices.moudle.v2.BindModel;
import com.ralbenex.accountservices.moudle.v2.MemberModel;
import com.ralbenex.accountservices.moudle.v2.UserInfoModel;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AccountApi {

    // Each bit set in mask (starting at 2 for code) replaces that optional field with null.
    static Observable<BaseModel> resetPwdWithDefaults(AccountApi api, String type, String code, String mobileCode,
            String mobile, String email, String password, int mask, Object marker) {
        // A non-null marker is rejected with UnsupportedOperationException before any request is
        // built, so callers must pass null and let the mask alone choose the blanked arguments.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resetPwd");
        }
        // type is always forwarded as given, and bit 1 is never tested. Example: mask 0x14 (0x10 |
        // 0x04) keeps code, mobile and password but nulls mobileCode and email, so those two keys
        // are left out of the form body.
        return api.resetPwd(type, (mask & 2) != 0 ? null : code, (mask & 4) != 0 ? null : mobileCode,
                (mask & 8) != 0 ? null : mobile, (mask & 0x10) != 0 ? null : email,
                (mask & 0x20) != 0 ? null : password);
    }

    // Each bit set in mask (1 for userName, 2 for userAvatar) replaces that field with null.
    static Observable<BaseModel> modifyUserInfoWithDefaults(AccountApi api, String userName, String userAvatar,
            int mask, Object marker) {
        // Same null-marker requirement as the other helpers.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: modifyUserInfo");
        }
        // Bit 1 counts here because this method has no required leading argument. Mask 3 nulls
        // both fields, so neither key is sent.
        return api.modifyUserInfo((mask & 1) != 0 ? null : userName, (mask & 2) != 0 ? null : userAvatar);
    }

    // Each bit set in mask (starting at 2 for code) replaces that optional field with null.
    static Observable<BaseModel> bindWithDefaults(AccountApi api, String type, String code, String mobileCode,
            String mobile, String mobileToken, String email, String openId, String unionId, String accessToken,
            String thirdCode, String userAvatar, String userName, int mask, Object marker) {
        // Same null-marker requirement as the other helpers.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bind");
        }
        // Bits run from 0x2 for code up to 0x800 for userName, one per optional parameter in
        // declaration order. For example, mask 0xF00 drops accessToken, thirdCode, userAvatar and
        // userName but keeps every field before them.
        return api.bind(type, (mask & 2) != 0 ? null : code, (mask & 4) != 0 ? null : mobileCode,
                (mask & 8) != 0 ? null : mobile, (mask & 0x10) != 0 ? null : mobileToken,
                (mask & 0x20) != 0 ? null : email, (mask & 0x40) != 0 ? null : openId,
                (mask & 0x80) != 0 ? null : unionId, (mask & 0x100) != 0 ? null : accessToken,
                (mask & 0x200) != 0 ? null : thirdCode, (mask & 0x400) != 0 ? null : userAvatar,
                (mask & 0x800) != 0 ? null : userName);
    }

    // Each bit set in mask (starting at 2 for code) replaces that optional field with null.
    static Observable<BaseModel> modifyLocalAccountWithDefaults(AccountApi api, String type, String code,
            String mobileCode, String mobile, String email, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: modifyLocalAccount");
        }
        // Mask 0x1E blanks every optional field, leaving only type in the request.
        return api.modifyLocalAccount(type, (mask & 2) != 0 ? null : code, (mask & 4) != 0 ? null : mobileCode,
                (mask & 8) != 0 ? null : mobile, (mask & 0x10) != 0 ? null : email);
    }

    @FormUrlEncoded
    @POST("/api/passport/bind")
    @NotNull
    Observable<BaseModel> bind(
            @Field("type") @NotNull String type,
            @Field("code") @Nullable String code,
            @Field("mobileCode") @Nullable String mobileCode,
            @Field("mobile") @Nullable String mobile,
            @Field("mobileToken") @Nullable String mobileToken,
            @Field("email") @Nullable String email,
            @Field("openId") @Nullable String openId,
            @Field("unionId") @Nullable String unionId,
            @Field("accessToken") @Nullable String accessToken,
            @Field("thirdCode") @Nullable String thirdCode,
            @Field("userAvatar") @Nullable String userAvatar,
            @Field("userName") @Nullable String userName);

    /**
     * password is nullable here, unlike modifyPwd, where both the old and the new password are
     * required.
     */
    @FormUrlEncoded
    @POST("/api/passport/resetPwd")
    @NotNull
    Observable<BaseModel> resetPwd(
            @Field("type") @NotNull String type,
            @Field("code") @Nullable String code,
            @Field("mobileCode") @Nullable String mobileCode,
            @Field("mobile") @Nullable String mobile,
            @Field("email") @Nullable String email,
            @Field("password") @Nullable String password);

    /**
     * Same fields as resetPwd except password.
     */
    @FormUrlEncoded
    @POST("/api/passport/modifyLocal")
    @NotNull
    Observable<BaseModel> modifyLocalAccount(
            @Field("type") @NotNull String type,
            @Field("code") @Nullable String code,
            @Field("mobileCode") @Nullable String mobileCode,
            @Field("mobile") @Nullable String mobile,
            @Field("email") @Nullable String email);

    /**
     * Sends a single required type field.
     */
    @FormUrlEncoded
    @POST("/api/passport/unBind")
    @NotNull
    Observable<BaseModel> unbind(@Field("type") @NotNull String type);

    /**
     * Both values are required and are sent as the password and newPassword form fields.
     */
    @FormUrlEncoded
    @POST("/api/passport/modifyPwd")
    @NotNull
    Observable<BaseModel> modifyPwd(
            @Field("password") @NotNull String password,
            @Field("newPassword") @NotNull String newPassword);

    /**
     * Shares its path with modifyUserInfo, so the HTTP method alone (GET here, POST there) tells
     * the two operations apart.
     */
    @GET("/api/vipUser/userInfo")
    @NotNull
    Observable<UserInfoModel> getUserInfo();

    /**
     * A POST with no parameters and no form encoding that returns a BindModel rather than the
     * common BaseModel.
     */
    @POST("/api/passport/authInfo")
    @NotNull
    Observable<BindModel> getAuthInfo();

    @GET("/api/vipUser/status")
    @NotNull
    Observable<MemberModel> getMemberStatus();

    /**
     * Both fields are nullable, so a caller can send just the name or just the avatar.
     */
    @FormUrlEncoded
    @POST("/api/vipUser/userInfo")
    @NotNull
    Observable<BaseModel> modifyUserInfo(
            @Field("userName") @Nullable String userName,
            @Field("userAvatar") @Nullable String userAvatar);

    /**
     * Takes no arguments, so the request carries no parameters.
     */
    @POST("/api/passport/deregister")
    @NotNull
    Observable<BaseModel> deregister();

    /**
     * Each method forwards every argument unchanged, mask and marker included, to the static
     * helper of the same name. Behaviour is therefore the same through either entry point,
     * including the null-marker check.
     */
    final class DefaultImpls {
        public static Observable<BaseModel> bindWithDefaults(AccountApi api, String type, String code,
                String mobileCode, String mobile, String mobileToken, String email, String openId, String unionId,
                String accessToken, String thirdCode, String userAvatar, String userName, int mask, Object marker) {
            return AccountApi.bindWithDefaults(api, type, code, mobileCode, mobile, mobileToken, email, openId,
                    unionId, accessToken, thirdCode, userAvatar, userName, mask, marker);
        }

        public static Observable<BaseModel> modifyLocalAccountWithDefaults(AccountApi api, String type, String code,
                String mobileCode, String mobile, String email, int mask, Object marker) {
            return AccountApi.modifyLocalAccountWithDefaults(api, type, code, mobileCode, mobile, email, mask, marker);
        }

        public static Observable<BaseModel> modifyUserInfoWithDefaults(AccountApi api, String userName,
                String userAvatar, int mask, Object marker) {
            return AccountApi.modifyUserInfoWithDefaults(api, userName, userAvatar, mask, marker);
        }

        public static Observable<BaseModel> resetPwdWithDefaults(AccountApi api, String type, String code,
                String mobileCode, String mobile, String email, String password, int mask, Object marker) {
            return AccountApi.resetPwdWithDefaults(api, type, code, mobileCode, mobile, email, password, mask, marker);
        }
    }
}
