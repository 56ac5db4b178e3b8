/*
 * Lists seven provider name strings on a source-only annotation, with the same values as the first
 * seven LoginType constants. AccountType shares six of them but has no wechat_public.
 */
package passport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
public @interface ThirdPartyType {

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

    /**
     * ThirdPartyTypeValues mirrors the seven strings as static fields. Its private constructor
     * leaves INSTANCE, exposed as VALUES, as the only object.
     */
    @NotNull
    ThirdPartyTypeValues VALUES = ThirdPartyTypeValues.INSTANCE;

    final class ThirdPartyTypeValues {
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
        public static final ThirdPartyTypeValues INSTANCE = new ThirdPartyTypeValues();

        private ThirdPartyTypeValues() {
        }
    }
}
