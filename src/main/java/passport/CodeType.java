/*
 * Names two code kinds as strings on a source-only annotation. The same literals also appear in
 * VerifyType and LoginType, so changing one here does not change them there.
 */
package passport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
public @interface CodeType {

    @NotNull
    String MOBILE_CODE = "mobile_code";

    @NotNull
    String EMAIL_CODE = "email_code";

    @NotNull
    CodeTypeValues VALUES = CodeTypeValues.INSTANCE;

    final class CodeTypeValues {
        @NotNull
        public static final String MOBILE_CODE = "mobile_code";
        @NotNull
        public static final String EMAIL_CODE = "email_code";
        public static final CodeTypeValues INSTANCE = new CodeTypeValues();

        private CodeTypeValues() {
        }
    }
}
