package passport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only marker for account kinds: mobile and email plus six third-party providers, without
 * wechat_public.
 */
@Retention(RetentionPolicy.SOURCE)
@zf.e(zf.a_2.SOURCE)
public @interface AccountType {

    @ln.l
    String MOBILE = "mobile";

    @ln.l
    String EMAIL = "email";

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
    AccountTypeValues VALUES = AccountTypeValues.INSTANCE;

    /**
     * Same eight strings as the interface constants. An addition needs to go in both places.
     */
    final class AccountTypeValues {
        @ln.l
        public static final String MOBILE = "mobile";
        @ln.l
        public static final String EMAIL = "email";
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
        public static final AccountTypeValues INSTANCE = new AccountTypeValues();

        private AccountTypeValues() {
        }
    }
}
