/*
 * Declares the /api/passport/sendCode form post in two shapes: sendCode returns an RxJava
 * Observable and sendCodeDeferred returns a coroutines Deferred. Both send the same fields: a
 * required type, optional email, mobileCode and mobile, and an int sendType. Each has a static
 * ...WithDefaults helper that applies a bit mask before forwarding, and DefaultImpls re-exposes
 * the two helpers.
 */
package passport;

import com.ralbenex.accountservices.moudle.BaseModel;

import io.reactivex.rxjava3.core.Observable;

import kotlinx.coroutines.Deferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SendCodeApi {

    // Bits in mask: 2 nulls email, 4 uses "86" as mobileCode, 8 nulls mobile.
    static Observable<BaseModel> sendCodeWithDefaults(SendCodeApi api, String type, String email, String mobileCode,
            String mobile, int sendType, int mask, Object marker) {
        // A non-null marker always throws, so the mask is the only way to request defaults.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendCode");
        }
        // Unlike the other mask helpers, bit 4 substitutes a fixed mobileCode instead of null, and
        // the int sendType has no bit at all. Example: mask 0x0A nulls email and mobile but passes
        // the caller's mobileCode, while mask 0x06 sends mobileCode "86" and the caller's mobile.
        return api.sendCode(type, (mask & 2) != 0 ? null : email, (mask & 4) != 0 ? "86" : mobileCode,
                (mask & 8) != 0 ? null : mobile, sendType);
    }

    // Bits in mask: 2 nulls email, 4 uses "86" as mobileCode, 8 nulls mobile.
    static Deferred<BaseModel> sendCodeDeferredWithDefaults(SendCodeApi api, String type, String email,
            String mobileCode, String mobile, int sendType, int mask, Object marker) {
        // Same null-marker rule as sendCodeWithDefaults.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendCodeDeferred");
        }
        // Applies the same three bits as sendCodeWithDefaults, so one mask yields the same form
        // fields on either return type.
        return api.sendCodeDeferred(type, (mask & 2) != 0 ? null : email, (mask & 4) != 0 ? "86" : mobileCode,
                (mask & 8) != 0 ? null : mobile, sendType);
    }

    @FormUrlEncoded
    @POST("/api/passport/sendCode")
    @NotNull
    Observable<BaseModel> sendCode(
            @Field("type") @NotNull String type,
            @Field("email") @Nullable String email,
            @Field("mobileCode") @Nullable String mobileCode,
            @Field("mobile") @Nullable String mobile,
            @Field("sendType") int sendType);

    /**
     * Same path and fields as sendCode, differing only in return type, so both must change
     * together when a field is added or renamed.
     */
    @FormUrlEncoded
    @POST("/api/passport/sendCode")
    @NotNull
    Deferred<BaseModel> sendCodeDeferred(
            @Field("type") @NotNull String type,
            @Field("email") @Nullable String email,
            @Field("mobileCode") @Nullable String mobileCode,
            @Field("mobile") @Nullable String mobile,
            @Field("sendType") int sendType);

    /**
     * Forwards every argument unchanged to the static helper of the same name.
     */
    final class DefaultImpls {
        public static Observable<BaseModel> sendCodeWithDefaults(SendCodeApi api, String type, String email,
                String mobileCode, String mobile, int sendType, int mask, Object marker) {
            return SendCodeApi.sendCodeWithDefaults(api, type, email, mobileCode, mobile, sendType, mask, marker);
        }

        public static Deferred<BaseModel> sendCodeDeferredWithDefaults(SendCodeApi api, String type, String email,
                String mobileCode, String mobile, int sendType, int mask, Object marker) {
            return SendCodeApi.sendCodeDeferredWithDefaults(api, type, email, mobileCode, mobile, sendType, mask,
                    marker);
        }
    }
}
