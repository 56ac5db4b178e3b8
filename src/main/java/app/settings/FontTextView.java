/*
 * A TextView that loads a bundled asset font and sets it as its typeface whenever it is built with
 * XML attributes. Built from code with no attributes, it keeps the default typeface.
 */
package app.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontTextView extends AppCompatTextView {

    /**
     * These attribute ids are what obtainStyledAttributes is asked for. Nothing is read from the
     * resulting array.
     */
    public static final int[] styledAttrs = new int[]{
            android.R.attr.textSize,
            android.R.attr.text,
            android.R.attr.textColor,
    };

    public FontTextView(Context context) {
        super(context);
        applyCustomFont(null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(attrs);
    }

    public final void applyCustomFont(AttributeSet attrs) {
        if(attrs!=null){
            // This TypedArray must be recycled after use, which happens below.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, styledAttrs);
            // The asset is read again on every construction. createFromAsset throws if the font
            // file is not in assets.
            Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "AVENIRLTSTD-MEDIUM.OTF");
            setTypeface(customFont);
            ta.recycle();
        }
    }
}
