/*
 * Fragment base whose inflateContent, called from BaseFragment.onCreateView, inflates getLayoutId
 * into the root view and, when useDataBinding returns true, binds that root with data binding. It
 * also sets a click listener on the root view.
 */
package app.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseBindingFragment<DB : ViewDataBinding> : BaseFragment() {

    private var binding: DB? = null

    open fun getBinding(): DB? = binding

    abstract fun useDataBinding(): Boolean

    private fun onClick(view: View) {

    }


    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?) {
        // Inflated without attaching, since BaseFragment.onCreateView returns this root for the
        // container to attach.
        setRootView(inflater.inflate(getLayoutId(), container, false))
        getRootView()?.let {
            if (useDataBinding()) {
                // Binds the already inflated root instead of inflating again; binding stays null
                // when useDataBinding is false, so getBinding can return null.
                binding = DataBindingUtil.bind(it)
            }
        }
        // 根布局消费点击事件
        getRootView()?.setOnClickListener {
            this.onClick(it)
        }
    }


}
