/*
 * Returns the app's channel meta-data entry through MetaDataUtils, or null when the lookup throws.
 */
package app.settings;

import androidx.compose.runtime.internal.StabilityInferred;

import com.blankj.utilcode.util.MetaDataUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class ChannelHolder {

    public static final int stabilityParams = 0;

    @Nullable
    public final String getChannel() {
        // Any exception is turned into null, not only a missing key, so callers must handle a null
        // channel.
        try {
            return MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL");
        } catch (Exception e) {
            return null;
        }
    }

    @NotNull
    public static final ChannelHolder instance = new ChannelHolder();
}
