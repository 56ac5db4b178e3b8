/*
 * Declares two Retrofit form posts that share the same fourteen fields, one required type and
 * thirteen optional ones. register answers with a BaseModel and registerAndLogin with a
 * LoginModel. Each has a static ...WithDefaults helper that nulls the optional arguments picked by
 * a bit mask and forwards the call. Null fields are dropped from the encoded body, so the mask
 * decides which keys reach the server, and DefaultImpls re-exposes both helpers unchanged.
 */
package passport;

import com.ralbenex.accountservices.moudle.BaseModel;
import com.ralbenex.accountservices.moudle.v2.LoginModel;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterApi {

    // Each bit set in mask (starting at 2 for code) replaces that optional field with null.
    static Observable<BaseModel> registerWithDefaults(RegisterApi api, String type, String code, String mobileCode,
            String mobile, String email, String password, String mobileToken, String openId, String unionId,
            String accessToken, String thirdCode, String qrUuid, String userAvatar, String userName, int mask,
            Object marker) {
        // Any non-null marker throws UnsupportedOperationException before a request is built, so
        // callers must pass null.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: register");
        }
        // Bits run from 0x2 for code to 0x2000 for userName, doubling once per parameter in
        // declaration order, and type is always kept. Example: mask 0x1FE0 nulls password through
        // userAvatar and sends only type, code, mobileCode, mobile, email and userName.
        return api.register(type, (mask & 2) != 0 ? null : code, (mask & 4) != 0 ? null : mobileCode,
                (mask & 8) != 0 ? null : mobile, (mask & 0x10) != 0 ? null : email,
                (mask & 0x20) != 0 ? null : password, (mask & 0x40) != 0 ? null : mobileToken,
                (mask & 0x80) != 0 ? null : openId, (mask & 0x100) != 0 ? null : unionId,
                (mask & 0x200) != 0 ? null : accessToken, (mask & 0x400) != 0 ? null : thirdCode,
                (mask & 0x800) != 0 ? null : qrUuid, (mask & 0x1000) != 0 ? null : userAvatar,
                (mask & 0x2000) != 0 ? null : userName);
    }

    // Each bit set in mask (starting at 2 for code) replaces that optional field with null.
    static Observable<LoginModel> registerAndLoginWithDefaults(RegisterApi api, String type, String code,
            String mobileCode, String mobile, String email, String password, String mobileToken, String openId,
            String unionId, String accessToken, String thirdCode, String qrUuid, String userAvatar, String userName,
            int mask, Object marker) {
        // Same null-marker rule as registerWithDefaults.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: registerAndLogin");
        }
        // The bit layout matches registerWithDefaults exactly, so one mask value can drive either
        // endpoint. For example, mask 0x3FFE nulls all thirteen optional fields and sends only
        // type.
        return api.registerAndLogin(type, (mask & 2) != 0 ? null : code, (mask & 4) != 0 ? null : mobileCode,
                (mask & 8) != 0 ? null : mobile, (mask & 0x10) != 0 ? null : email,
                (mask & 0x20) != 0 ? null : password, (mask & 0x40) != 0 ? null : mobileToken,
                (mask & 0x80) != 0 ? null : openId, (mask & 0x100) != 0 ? null : unionId,
                (mask & 0x200) != 0 ? null : accessToken, (mask & 0x400) != 0 ? null : thirdCode,
                (mask & 0x800) != 0 ? null : qrUuid, (mask & 0x1000) != 0 ? null : userAvatar,
                (mask & 0x2000) != 0 ? null : userName);
    }

    /**
     * The helper passes arguments by position, so reordering these parameters would silently send
     * values under the wrong field names unless registerWithDefaults changes with it.
     */
    @FormUrlEncoded
    @POST("/api/passport/register")
    @NotNull
    Observable<BaseModel> register(
            @Field("type") @NotNull String type,
            @Field("code") @Nullable String code,
            @Field("mobileCode") @Nullable String mobileCode,
            @Field("mobile") @Nullable String mobile,
            @Field("email") @Nullable String email,
            @Field("password") @Nullable String password,
            @Field("mobileToken") @Nullable String mobileToken,
            @Field("openId") @Nullable String openId,
            @Field("unionId") @Nullable String unionId,
            @Field("accessToken") @Nullable String accessToken,
            @Field("thirdCode") @Nullable String thirdCode,
            @Field("qrUuid") @Nullable String qrUuid,
            @Field("userAvatar") @Nullable String userAvatar,
            @Field("userName") @Nullable String userName);

    /**
     * Same field list as register but a different path and a LoginModel result. Keep both lists in
     * step, because the two helpers share one bit layout.
     */
    @FormUrlEncoded
    @POST("/api/passport/registerAndLogin")
    @NotNull
    Observable<LoginModel> registerAndLogin(
            @Field("type") @NotNull String type,
            @Field("code") @Nullable String code,
            @Field("mobileCode") @Nullable String mobileCode,
            @Field("mobile") @Nullable String mobile,
            @Field("email") @Nullable String email,
            @Field("password") @Nullable String password,
            @Field("mobileToken") @Nullable String mobileToken,
            @Field("openId") @Nullable String openId,
            @Field("unionId") @Nullable String unionId,
            @Field("accessToken") @Nullable String accessToken,
            @Field("thirdCode") @Nullable String thirdCode,
            @Field("qrUuid") @Nullable String qrUuid,
            @Field("userAvatar") @Nullable String userAvatar,
            @Field("userName") @Nullable String userName);

    /**
     * Each method forwards every argument, mask and marker included, to the static helper of the
     * same name, so behaviour is identical through either entry point.
     */
    final class DefaultImpls {
        public static Observable<BaseModel> registerWithDefaults(RegisterApi api, String type, String code,
                String mobileCode, String mobile, String email, String password, String mobileToken, String openId,
                String unionId, String accessToken, String thirdCode, String qrUuid, String userAvatar,
                String userName, int mask, Object marker) {
            return RegisterApi.registerWithDefaults(api, type, code, mobileCode, mobile, email, password, mobileToken,
                    openId, unionId, accessToken, thirdCode, qrUuid, userAvatar, userName, mask, marker);
        }

        public static Observable<LoginModel> registerAndLoginWithDefaults(RegisterApi api, String type, String code,
                String mobileCode, String mobile, String email, String password, String mobileToken, String openId,
                String unionId, String accessToken, String thirdCode, String qrUuid, String userAvatar,
                String userName, int mask, Object marker) {
            return RegisterApi.registerAndLoginWithDefaults(api, type, code, mobileCode, mobile, email, password,
                    mobileToken, openId, unionId, accessToken, thirdCode, qrUuid, userAvatar, userName, mask, marker);
        }
    }
}
