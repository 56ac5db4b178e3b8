package com.ralbenex.accountservices.ui.login

import account.viewmodel.AccountViewModel
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ralbenex.accountservices.ui.R
import com.ralbenex.commonbase.base.act.BaseActivity
import login.AliLoginController

/**
 * The login page (bgas_activity_login): hosts the code-login, password-login, register and
 * forgotten-password forms, one at a time. A login ends with result 888 (loginAndFinish).
 * Started with the "isBindAndLogin" extra (BindPhoneLauncher, or FirstLoginActivity with the
 * pending "thirdPartyType") it opens on the bind-phone form; otherwise the one-key login page
 * (AliLoginController) opens over the forms.
 */
open class LoginActivity : BaseActivity() {

    val accountViewModel: AccountViewModel by lazy { ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[AccountViewModel::class.java] }

    override fun getLayoutId(): Int = R.layout.bgas_activity_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountViewModel.attachActivity(this)
        accountViewModel.thirdPartyType = intent.getIntExtra("thirdPartyType", accountViewModel.thirdPartyType)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.bgas_fl_container,
                    if (intent.hasExtra("isBindAndLogin")) {
                        BindPhoneFragment.newInstance(intent.getBooleanExtra("isBindAndLogin", false))
                    } else {
                        FristVerificationFragment()
                    }
                )
                .commitNow()
            if (!intent.hasExtra("isBindAndLogin")) openOneKeyLogin()
        }
    }

    /** Without the auth secret LoginAuthBase refuses the one-key page and the forms remain. */
    private fun openOneKeyLogin() {
        try {
            AliLoginController().initialize(this, accountViewModel, R.drawable.ic_gray_back) {
                showForm(BindPhoneFragment.newInstance(loginFlow = true))
            }
        } catch (e: IllegalArgumentException) {
        }
    }

    override fun onFirstResume() {
    }

    /** Shows another form; back returns to the previous one. */
    fun showForm(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.bgas_fl_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        accountViewModel.onActivityResult(requestCode, resultCode, data)
    }
}
