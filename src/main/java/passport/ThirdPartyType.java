package passport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only marker for third-party providers. The strings match the first seven LoginType
 * values, and all but wechat_public also appear in AccountType.
 */
@Retention(RetentionPolicy.SOURCE)
@zf.e(zf.a_2.SOURCE)
public @interface ThirdPartyType {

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

    /**
     * Mirrors the interface constants, so both must be kept in step.
     */
    @ln.l
    ThirdPartyTypeValues VALUES = ThirdPartyTypeValues.INSTANCE;

    final class ThirdPartyTypeValues {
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
        public static final ThirdPartyTypeValues INSTANCE = new ThirdPartyTypeValues();

        private ThirdPartyTypeValues() {
        }
    }
}
