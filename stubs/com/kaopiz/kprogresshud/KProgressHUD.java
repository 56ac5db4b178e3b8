// Stand-in for the KProgressHUD library (not served): a plain progress dialog with the members
// that the app calls.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ProgressBar;

public class KProgressHUD {

    public enum Style { SPIN_INDETERMINATE }

    private final Dialog dialog;
    private float dimAmount;

    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * The style is ignored. The library puts in the indicator view that matches the style, while
     * this stub always shows a plain ProgressBar.
     */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /** The spinner here has one speed. */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.dimAmount = dimAmount;
            dialog.getWindow().setAttributes(params);
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }
}
