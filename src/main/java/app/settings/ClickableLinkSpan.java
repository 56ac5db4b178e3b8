/*
 * A text span that paints its text in one fixed colour with no underline. It forwards every click
 * to the listener given at construction.
 */
package app.settings;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickableLinkSpan extends ClickableSpan implements View.OnClickListener {

    public final View.OnClickListener listener;
    public int color;

    public ClickableLinkSpan(int unicolor, View.OnClickListener listener) {
        this.listener = listener;
        this.color = unicolor;
    }


    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse. A value such
     * as "#FF0000" is accepted.
     */
    public ClickableLinkSpan(String mColor, View.OnClickListener listener) {
        this.listener = listener;
        this.color = Color.parseColor(mColor);
    }

    @Override
    public void onClick(View widget) {
        // The listener is called directly, so it must be non-null.
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);   // 设置文字颜色
        ds.setUnderlineText(false);    // 去除超链接的下划线
    }
}
