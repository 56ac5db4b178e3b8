/*
 * Collects ten login-type strings on a source-only annotation: the seven provider values also
 * found in ThirdPartyType, the two code kinds matching CodeType and VerifyType, and mobile_quick,
 * which appears in no other type. Each file holds its own copy of these literals, so renaming a
 * value means editing every file that repeats it.
 */
package passport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
public @interface LoginType {

    @NotNull
    String QQ = "qq";

    @NotNull
    String WECHAT = "wechat";

    @NotNull
    String HUAWEI = "huawei";

    @NotNull
    String XIAOMI = "xiaomi";

    @NotNull
    String GOOGLE = "google";

    @NotNull
    String FACEBOOK = "facebook";

    @NotNull
    String WECHAT_PUBLIC = "wechat_public";

    @NotNull
    String MOBILE_CODE = "mobile_code";

    @NotNull
    String EMAIL_CODE = "email_code";

    @NotNull
    String MOBILE_QUICK = "mobile_quick";

    /**
     * VALUES exposes the same ten strings through LoginTypeValues, whose private constructor
     * limits it to the INSTANCE object.
     */
    @NotNull
    LoginTypeValues VALUES = LoginTypeValues.INSTANCE;

    final class LoginTypeValues {
        @NotNull
        public static final String QQ = "qq";
        @NotNull
        public static final String WECHAT = "wechat";
        @NotNull
        public static final String HUAWEI = "huawei";
        @NotNull
        public static final String XIAOMI = "xiaomi";
        @NotNull
        public static final String GOOGLE = "google";
        @NotNull
        public static final String FACEBOOK = "facebook";
        @NotNull
        public static final String WECHAT_PUBLIC = "wechat_public";
        @NotNull
        public static final String MOBILE_CODE = "mobile_code";
        @NotNull
        public static final String EMAIL_CODE = "email_code";
        @NotNull
        public static final String MOBILE_QUICK = "mobile_quick";
        public static final LoginTypeValues INSTANCE = new LoginTypeValues();

        private LoginTypeValues() {
        }
    }
}
