/*
 * Keeps one process-wide flag in a static field. The singleton's getter and setter read and write
 * that field, so every AppState object sees the same value.
 */
package app.settings;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class AppState {

    public static final int $stable = 8;

    @NotNull
    public static final AppState instance = new AppState();

    /**
     * The field is static and unsynchronized, so writes are shared by every caller across the
     * process.
     */
    public static boolean isBackstage;

    public final boolean getIsBackstage() {
        return isBackstage;
    }

    public final void setIsBackstage(boolean flag) {
        isBackstage = flag;
    }
}
