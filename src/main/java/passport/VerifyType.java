/*
 * Holds two code-kind strings, mobile_code and email_code, on a source-only annotation, with
 * exactly the values of CodeType. VerifyTypeValues repeats them behind the single VALUES instance.
 */
package passport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
public @interface VerifyType {

    @NotNull
    String MOBILE_CODE = "mobile_code";

    @NotNull
    String EMAIL_CODE = "email_code";

    @NotNull
    VerifyTypeValues VALUES = VerifyTypeValues.INSTANCE;

    final class VerifyTypeValues {
        @NotNull
        public static final String MOBILE_CODE = "mobile_code";
        @NotNull
        public static final String EMAIL_CODE = "email_code";
        public static final VerifyTypeValues INSTANCE = new VerifyTypeValues();

        private VerifyTypeValues() {
        }
    }
}
