package passport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only marker for the two verification-code types. Its strings are identical to those in
 * CodeType.
 */
@Retention(RetentionPolicy.SOURCE)
@zf.e(zf.a_2.SOURCE)
public @interface VerifyType {

    @ln.l
    String MOBILE_CODE = "mobile_code";

    @ln.l
    String EMAIL_CODE = "email_code";

    /**
     * Holds the same two strings as the interface constants.
     */
    @ln.l
    VerifyTypeValues VALUES = VerifyTypeValues.INSTANCE;

    final class VerifyTypeValues {
        @ln.l
        public static final String MOBILE_CODE = "mobile_code";
        @ln.l
        public static final String EMAIL_CODE = "email_code";
        public static final VerifyTypeValues INSTANCE = new VerifyTypeValues();

        private VerifyTypeValues() {
        }
    }
}
