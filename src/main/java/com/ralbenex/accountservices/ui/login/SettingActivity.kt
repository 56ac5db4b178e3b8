/*
 * Runs the account settings page. onCreate attaches the activity-scoped view model and wires four
 * rows: bind and change phone swap a form into bgas_fl_container, logout calls the view model
 * directly, and deregister opens UnregisterWarningDialog, whose confirm comes back through
 * onConfirm as this page's UnregisterListener. Both logout and deregister show the returned
 * message and close the page only on success.
 */
package com.ralbenex.accountservices.ui.login

import account.dialog.UnregisterListener
import account.dialog.UnregisterWarningDialog
import account.viewmodel.AccountViewModel
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ralbenex.accountservices.ui.R
import com.ralbenex.commonbase.base.act.BaseActivity

/**
 * The account settings page (bgas_activity_setting): bind or change the phone, log out, and
 * deregister after UnregisterWarningDialog's confirm. Log out and deregister close the page.
 */
open class SettingActivity : BaseActivity(), UnregisterListener {

    /**
     * The forms shown here fetch their view model from this activity, so they share this instance.
     */
    val accountViewModel: AccountViewModel by lazy { ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[AccountViewModel::class.java] }

    override fun getLayoutId(): Int = R.layout.bgas_activity_setting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountViewModel.attachActivity(this)
        findViewById<View>(R.id.bgas_tv_bind_phone).setOnClickListener {
            // false selects the bind-only flow, without a login afterwards.
            showForm(BindPhoneFragment.newInstance(loginFlow = false))
        }
        findViewById<View>(R.id.bgas_tv_update_phone).setOnClickListener { showForm(UpdatePhoneFragment()) }
        findViewById<View>(R.id.bgas_tv_logout).setOnClickListener {
            accountViewModel.logout { success, message ->
                showToast(message)
                // On failure the page stays open.
                if (success) finish()
            }
        }
        findViewById<View>(R.id.bgas_tv_unregister).setOnClickListener {
            UnregisterWarningDialog().show(supportFragmentManager, "unregister")
        }
    }

    private fun showForm(fragment: Fragment) {
        // Replaces without a back stack, so each form takes the place of the previous one and back
        // leaves the page. commitNow applies the change before returning.
        supportFragmentManager.beginTransaction().replace(R.id.bgas_fl_container, fragment).commitNow()
    }

    override fun onFirstResume() {
    }

    override fun onCancel() {
    }

    override fun onConfirm() {
        // The loading view is shown before the call and hidden in the callback, on success and
        // failure alike, before the message.
        showLoading()
        accountViewModel.unregister { success, message ->
            hideLoading()
            showToast(message)
            if (success) finish()
        }
    }
}
