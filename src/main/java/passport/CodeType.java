package passport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only marker for code types. Its two strings are identical to those in VerifyType.
 */
@Retention(RetentionPolicy.SOURCE)
@zf.e(zf.a_2.SOURCE)
public @interface CodeType {

    @ln.l
    String MOBILE_CODE = "mobile_code";

    @ln.l
    String EMAIL_CODE = "email_code";

    @ln.l
    CodeTypeValues VALUES = CodeTypeValues.INSTANCE;

    final class CodeTypeValues {
        @ln.l
        public static final String MOBILE_CODE = "mobile_code";
        @ln.l
        public static final String EMAIL_CODE = "email_code";
        public static final CodeTypeValues INSTANCE = new CodeTypeValues();

        private CodeTypeValues() {
        }
    }
}
