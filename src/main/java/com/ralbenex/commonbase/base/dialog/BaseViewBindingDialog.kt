/*
 * Dialog base that builds its view with ViewBindingInflater instead of a layout id and reports
 * layoutId as 0. binding is set only once setupContentView runs in onCreate.
 */
package com.ralbenex.commonbase.base.dialog

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.ralbenex.commonbase.utils.ViewBindingInflater

abstract class BaseViewBindingDialog<T : ViewBinding>(context: Context) : BaseDialog(context) {


    lateinit var binding: T
        private set

    override val layoutId: Int
        get() = 0


    override fun setupContentView() {
        binding = ViewBindingInflater.inflate(this, layoutInflater)
        setContentView(binding.root)
    }

}
