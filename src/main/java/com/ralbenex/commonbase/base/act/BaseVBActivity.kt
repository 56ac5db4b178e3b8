/*
 * Replaces BaseActivity's layout-id setup: initContentView inflates a DB binding through
 * ViewBindingInflater and sets its root as content, so binding exists only after that step.
 */
package com.ralbenex.commonbase.base.act

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.ralbenex.commonbase.utils.ViewBindingInflater

/**
 * 功能: vb 的 Activity
 */

abstract class BaseVBActivity<DB : ViewBinding> : BaseActivity() {
    lateinit var binding: DB
        private set
    override fun initContentView() {
        binding = ViewBindingInflater.inflate(
            this, layoutInflater
        )
        setContentView(binding.root)
    }

    override fun getLayoutId(): Int = 0
}
