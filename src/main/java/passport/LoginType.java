package passport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops this annotation at compile time. It only marks which strings are expected
 * where a login type is passed.
 */
@Retention(RetentionPolicy.SOURCE)
@zf.e(zf.a_2.SOURCE)
public @interface LoginType {

    @ln.l
    String QQ = "qq";

    @ln.l
    String WECHAT = "wechat";

    @ln.l
    String HUAWEI = "huawei";

    @ln.l
    String XIAOMI = "xiaomi";

    @ln.l
    String GOOGLE = "google";

    @ln.l
    String FACEBOOK = "facebook";

    @ln.l
    String WECHAT_PUBLIC = "wechat_public";

    @ln.l
    String MOBILE_CODE = "mobile_code";

    @ln.l
    String EMAIL_CODE = "email_code";

    @ln.l
    String MOBILE_QUICK = "mobile_quick";

    /**
     * VALUES exposes the same strings as LoginTypeValues, so both lists must be kept in step when
     * a type is added.
     */
    @ln.l
    LoginTypeValues VALUES = LoginTypeValues.INSTANCE;

    final class LoginTypeValues {
        @ln.l
        public static final String QQ = "qq";
        @ln.l
        public static final String WECHAT = "wechat";
        @ln.l
        public static final String HUAWEI = "huawei";
        @ln.l
        public static final String XIAOMI = "xiaomi";
        @ln.l
        public static final String GOOGLE = "google";
        @ln.l
        public static final String FACEBOOK = "facebook";
        @ln.l
        public static final String WECHAT_PUBLIC = "wechat_public";
        @ln.l
        public static final String MOBILE_CODE = "mobile_code";
        @ln.l
        public static final String EMAIL_CODE = "email_code";
        @ln.l
        public static final String MOBILE_QUICK = "mobile_quick";
        public static final LoginTypeValues INSTANCE = new LoginTypeValues();

        private LoginTypeValues() {
        }
    }
}
