/*
 * Lists eight account-type strings, two contact channels and six external providers, as constants
 * of a source-retention annotation. The annotation exists only at compile time and is absent from
 * class files, so it can annotate String parameters but cannot be read by reflection.
 */
package passport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
public @interface AccountType {

    @NotNull
    String MOBILE = "mobile";

    @NotNull
    String EMAIL = "email";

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

    /**
     * VALUES points at the one AccountTypeValues instance, whose static fields repeat the same
     * eight strings. The private constructor makes INSTANCE the only object ever created.
     */
    @NotNull
    AccountTypeValues VALUES = AccountTypeValues.INSTANCE;

    final class AccountTypeValues {
        @NotNull
        public static final String MOBILE = "mobile";
        @NotNull
        public static final String EMAIL = "email";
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
        public static final AccountTypeValues INSTANCE = new AccountTypeValues();

        private AccountTypeValues() {
        }
    }
}
