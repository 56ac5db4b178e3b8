/*
 * Runs account start-up work and the app update check behind the IInit service. The Activity
 * overload of init launches one coroutine in the activity's lifecycle scope. It refreshes the
 * token, then, only once privacy is agreed, applies the uninstall-menu discount when the remote
 * config asks for it, syncs the account, waits three seconds and starts pre-login on the loaded
 * AliLoginService services if nobody is logged in. checkUpdateApp skips the check on hw devices
 * and the Google channel. Otherwise it reuses one UpdateDelegate kept in delegate, fetches app
 * info on the IO dispatcher and reports through its callback whether a newer version code exists.
 */
package com.ralbenex.accountservices.logic

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.interfaces.IInit
import com.blankj.utilcode.util.AppUtils
import app.account.AccountConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import account.manager.AccountManagerDispatcher2
import account.manager.AliLoginService
import app.service.ServiceImpl
import app.util.Logger
import app.util.ServiceLoaderProvider

@ServiceImpl(IInit::class)
class LogicInit : IInit {

    /**
     * Created lazily on the first checkUpdateApp call that passes the channel checks, then reused,
     * so it stays bound to the first activity that was passed in.
     */
    var delegate: UpdateDelegate? = null


    /**
     * Left empty; start-up work happens only in the Activity overload.
     */
    override fun init(context: Context) {

    }

    override fun needAgreePrivacyInit(application: Application?) {

    }

    override fun init(activity: Activity) {


        // lifecycleScope exists only on ComponentActivity, so for other Activity types init does
        // nothing.
        if (activity is ComponentActivity) {

            // The coroutine is cancelled when the activity is destroyed, so later steps, including
            // those after the delay, may never run.
            activity.lifecycleScope.launch {

                AccountManagerDispatcher2.getInstance().refreshToken()

                // The token refresh above always runs. Until privacy is agreed, everything after
                // this point is skipped.
                val isPrivacy = AccountConfig.instance.isPrivacyAgreed()
                if (!isPrivacy) {
                    return@launch
                }


                val remoteConfig = AccountConfig.instance.remoteConfig

                // A null remote config skips the discount step and the rest still runs.
                if (remoteConfig != null && remoteConfig.isQueryAppConfig()) {
                    UninstallMenuDiscount.autoManageUninstallMenuDiscount()
                }

                AccountManagerDispatcher2.getInstance().syncAccount()

                // Only the delay and the pre-login step are guarded here; a failure in
                // refreshToken or syncAccount ends the coroutine instead. A cancellation during
                // delay is also an Exception, so it is caught and printed.
                try {

                    // Waits 3000 ms before reading the login state.
                    delay(3000)

                    val isLoggin = LoginLauncher.getInstance().isLoggedIn()

                    if (!isLoggin) {

                        // While nobody is logged in, let every third-party login service prepare itself
                        val services =
                            ServiceLoaderProvider.loadServices(
                                AliLoginService::class.java
                            )

                        services.forEach {
                            it.startPreLogin()
                        }


                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        }

    }

    override fun requestRemoteConfig(forceRefresh: Boolean) {

        // Runs on the main dispatcher in GlobalScope, so it is not tied to any activity lifecycle.
        GlobalScope.launch(Dispatchers.Main) {

            UninstallMenuDiscount.autoManageUninstallMenuDiscount()
        }


    }

    /*----------------------------------检查更新 begin ---------------------------------*/
    override fun checkUpdateApp(
        activity: ComponentActivity,
        showDialog: Boolean,
        data: (Boolean) -> Unit
    ): Boolean {

        // Both early returns give false and never call data, which tells the caller to use another
        // update path.
        if (AccountConfig.instance.uiConfig.isHwAvailable()) {
            Logger.info("as has hw, so return goto hw check ")
            return false
        }

        if (AccountConfig.instance.appInfo.isGoogleChannel()) {
            Logger.info("is google channel. so return ")
            return false
        }

        Logger.info("as check version ")

        if (delegate == null) {
            delegate = UpdateDelegate(activity)
        }

        // While a download notification is showing, returns true without fetching and without
        // calling data.
        if (delegate?.isDownloadNotificationShowing() == true) {

            return true
        }

        // data is invoked from this IO coroutine, not on the main thread.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val model = delegate?.fetchAppInfo()
            if (model != null) {
                if (model.data?.isUpdate == 1) {
                    // A missing lastVersion counts as 0, which can never exceed the installed
                    // code. For example, lastVersion "120" against installed 118 gives data(true).
                    val lastCode = model.data?.lastVersion?.toInt() ?: 0
                    if (lastCode > AppUtils.getAppVersionCode()) {
                        data.invoke(true)
                        if (showDialog) {
                            delegate?.showUpdateDialog(model)
                        }
                    } else {
                        data.invoke(false)
                    }
                } else {
                    data.invoke(false)
                }
            } else {
                data.invoke(false)
            }
        }
        // true means a check was started, not that an update exists.
        return true
    }


    /*----------------------------------检查更新 end ---------------------------------*/

}
