/*
 * Gives dialogs a data-binding object inflated lazily from layoutId with no parent and cast to T;
 * setupContentView makes its root the content view, so that first access inflates it.
 */
package com.ralbenex.commonbase.base.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseDBDialog<T : ViewDataBinding>(context: Context) : BaseDialog(context) {


    @Suppress("UNCHECKED_CAST")
    open val binding: T by lazy {
        DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, layoutId, null, false) as T
    }

    override fun setupContentView() {
        setContentView(binding.root)
    }

}
