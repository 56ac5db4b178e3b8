/*
 * Defines three int codes, 1 to 3, on a source-only annotation. BindTypeValues repeats them as
 * static fields reachable through the single VALUES instance.
 */
package passport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
public @interface BindType {

    int ONE = 1;

    int TWO = 2;

    int THREE = 3;

    @NotNull
    BindTypeValues VALUES = BindTypeValues.INSTANCE;

    final class BindTypeValues {
        public static final int ONE = 1;
        public static final int TWO = 2;
        public static final int THREE = 3;
        public static final BindTypeValues INSTANCE = new BindTypeValues();

        private BindTypeValues() {
        }
    }
}
