package decoration;

import android.graphics.drawable.ColorDrawable;

import androidx.annotation.ColorInt;

/**
 * A DividerDrawer that paints its strips in one solid colour.
 */
public class ColorDividerDrawer extends DividerDrawer {

    public ColorDividerDrawer(@ColorInt int color, int dividerWidth, int dividerHeight) {
        super(new ColorDrawable(color), dividerWidth, dividerHeight);
    }
}
