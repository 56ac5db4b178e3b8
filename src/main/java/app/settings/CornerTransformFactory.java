/*
 * Scales dp by the context's display density and rounds, so 1.3 dp at density 3 becomes 4 px.
 */
package app.settings;

import android.content.Context;

public class CornerTransformFactory {

    /**
     * dp 转 px（四舍五入）
     */
    public static int toPixels(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
