package app.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * 此方法用来填充 View
 * @param layoutResId 布局资源 id
 */
fun ViewGroup.inflate(@LayoutRes layoutResId: Int): View {
    // 参数2：视图的父容器
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
