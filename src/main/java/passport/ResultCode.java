/*
 * Gathers six int result codes, 0, 1, 2, 10, 11 and 99, on a source-only annotation, declared out
 * of numeric order. Each name only restates its own number.
 */
package passport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
public @interface ResultCode {

    int CODE_99 = 99;
    int CODE_0 = 0;
    int CODE_1 = 1;
    int CODE_10 = 10;
    int CODE_11 = 11;
    int CODE_2 = 2;

    /**
     * ResultCodeValues copies the six values as static fields behind the single VALUES instance.
     */
    @NotNull
    ResultCodeValues VALUES = ResultCodeValues.INSTANCE;

    final class ResultCodeValues {
        public static final int CODE_99 = 99;
        public static final int CODE_0 = 0;
        public static final int CODE_1 = 1;
        public static final int CODE_10 = 10;
        public static final int CODE_11 = 11;
        public static final int CODE_2 = 2;
        public static final ResultCodeValues INSTANCE = new ResultCodeValues();

        private ResultCodeValues() {
        }
    }
}
