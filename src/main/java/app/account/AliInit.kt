/*
 * Registered through AutoService as an IInit provider. Only the Context init does any work: it
 * logs a warning and turns on AccountConfig logging. The other two hooks are empty.
 */
package app.account

import android.app.Activity
import android.app.Application
import android.content.Context
import app.util.Logger
import com.ralbenex.accountservices.interfaces.IInit
import com.google.auto.service.AutoService

@AutoService(IInit::class)
class AliInit : IInit {
    override fun init(activity: Activity) {

    }

    override fun init(context: Context) {
        Logger.warn("AliInit init")

        AccountConfig.instance.setLogEnabled(true)
    }

    override fun needAgreePrivacyInit(application: Application?) {

    }
}
