/*
 * Runs the fast-login page. onCreate attaches the activity-scoped AccountViewModel, stores the
 * third-party type from the intent, then hands the page to FastLoginController, which reads the
 * buttons through the FastLoginControllerView methods and reports its outcomes back here. Both
 * outcomes start another page and finish this one, so back does not return to the fast-login page.
 * Activity results are passed on to the view model.
 */
package com.ralbenex.accountservices.ui.login

import account.viewmodel.AccountViewModel
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ralbenex.accountservices.logic.BindPhoneLauncher
import com.ralbenex.accountservices.ui.R
import com.ralbenex.commonbase.base.act.BaseActivity
import login.FastLoginController
import login.FastLoginControllerView

/**
 * The fast-login page (bgas_activity_first_login): one button logs in with the third-party type
 * in the "thirdPartyType" extra (WeChat, 3, by default); "other" opens the login page.
 */
open class FirstLoginActivity : BaseActivity(), FastLoginControllerView {

    /**
     * Resolved on first use and scoped to this activity, so this page and the controller work on
     * one instance.
     */
    val accountViewModel: AccountViewModel by lazy { ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[AccountViewModel::class.java] }

    override fun getLayoutId(): Int = R.layout.bgas_activity_first_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountViewModel.attachActivity(this)
        // Set before the controller is bound, so the type is already in place when the controller
        // starts using the view model.
        accountViewModel.thirdPartyType = intent.getIntExtra("thirdPartyType", 3)
        FastLoginController(this, accountViewModel).bindView(this)
    }

    override fun onFirstResume() {
    }

    override fun getFastLoginButton(): View = findViewById(R.id.bgas_btn_fast_login)

    override fun getOtherLoginButton(): View? = findViewById(R.id.bgas_tv_other_login)

    override fun switchToOtherLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    /** The third-party account has no phone yet: the login page's bind form takes over. */
    override fun onFastLoginFailed() {
        // The pending type goes along as an extra, so the next page can read it back into its own
        // view model.
        startActivity(BindPhoneLauncher.getInstance().buildIntent(this, true)
            .putExtra("thirdPartyType", accountViewModel.thirdPartyType))
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of pages started during login reach the view model only through this call.
        accountViewModel.onActivityResult(requestCode, resultCode, data)
    }
}
