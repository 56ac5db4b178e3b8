/*
 * Reads screen metrics from the Context resources to convert dp to rounded pixels and to return
 * the screen width in pixels.
 */
package ui.display;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtils {



    public static int dpToPx(Context context, float dip) {
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        float px = dip * metrics.density;
        // Rounds half away from zero: at density 1.5, 3dp gives 4.5 + 0.5 = 5, and -3dp gives -4.5
        // - 0.5 = -5.
        return (int) (px + ((dip >= 0) ? 0.5f : -0.5f));
    }

    public static int getScreenWidth(Context context) {
       return context.getResources().getDisplayMetrics().widthPixels;
    }




}
