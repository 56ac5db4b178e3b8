package ui.display;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtils {



    public static int dpToPx(Context context, float dip) {
        Resources res = context.getResources();
        float dipF = dip;
        DisplayMetrics metrics = res.getDisplayMetrics();
        float px = dipF * metrics.density;
        // Rounds half away from zero: 1.5 dp at density 3 gives 4.5, so 5; -1.5 dp gives -5.
        int pxi = (int) (px + ((dip >= 0) ? 0.5f : -0.5f));
        return pxi;
    }

    public static int getScreenWidth(Context context) {
       return context.getResources().getDisplayMetrics().widthPixels;
    }




}
