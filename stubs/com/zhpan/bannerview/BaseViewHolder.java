// Stand-in for zhpan's BaseViewHolder (bannerviewpager, not served): one banner page and the
// setters the app's banner adapter calls.
package com.zhpan.bannerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setText(@IdRes int viewId, @StringRes int textRes) {
        ((TextView) itemView.findViewById(viewId)).setText(textRes);
    }

    public void setImageResource(@IdRes int viewId, @DrawableRes int imageRes) {
        ((ImageView) itemView.findViewById(viewId)).setImageResource(imageRes);
    }
}
