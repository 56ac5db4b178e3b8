package app.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import app.util.Logger
import app.util.ServiceLoaderProvider
import com.ralbenex.accountservices.interfaces.IComment
import java.util.Locale

object CommentKit {
    /**
     * Filled lazily by openAppMarket from ServiceLoaderProvider and kept for later calls; it may
     * also be set from outside.
     */
    var comment: IComment? = null

    /**
     * Returns the installed version code of packageName, or -1 when the package is not installed
     * or getPackageInfo returns null; -1 is below the 84000 threshold the caller compares against,
     * so an absent store is never chosen.
     */
    fun getVersionCode(context: Context, packageName: String): Long {
        try {
            val packageInfo = context.packageManager.getPackageInfo(packageName, 128)
            if (packageInfo != null) {
                // longVersionCode exists from API 28; older releases only have the int
                // versionCode, which is widened here.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    packageInfo.versionCode.toLong()
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return -1L
    }

    suspend fun openAppMarket(activity: Activity): Boolean {

        Logger.e("openAppMarket","isGoogle:"+AccountConfig.instance.appInfo.isGoogleChannel() +",iComment:"+(comment == null))
        if (AccountConfig.instance.appInfo.isGoogleChannel()) {
            if (comment == null) {
                // When several implementations are found, each overwrites the last, so the final
                // one wins; with none, comment stays null and the brand path runs.
                for (next in ServiceLoaderProvider.loadServices(IComment::class.java)) {
                    comment = next
                }
            }
            Logger.e("openAppMarket","iComment:"+comment)
            if (comment != null) {
                try {
                    comment?.let {
                        // Only a true result ends here; false, null or a thrown exception fall
                        // through to opening a store page.
                        if (it.toReview(activity) == true) {
                            return true
                        }
                    }
                    } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        Logger.e("openAppMarket","---------")
        return try {
            var marketPackage = ""
            var uriPrefix = marketPackage
            // The first branch and unlisted brands leave marketPackage empty, so no package is set
            // on the intent and the system picks the handler.
            marketPackage = when (Build.BRAND.lowercase(Locale.ROOT)) {
                "xiaomi", "redmi" -> ""
                "huawei" -> "com.huawei.appmarket"
                "honor" -> "com.hihonor.appmarket"
                "oneplus", "oppo", "realme" -> {
                    var oppoMarket = ""
                    // Both stores are checked, and the second wins when both reach 84000; for
                    // example, versions 90000 and 85000 select the second package. If neither
                    // qualifies, the package stays empty but the custom prefix is still used.
                    if (getVersionCode(activity, "com.heytap.market") >= 84000) {
                        oppoMarket = "com.heytap.market"
                    }
                    if (getVersionCode(activity, "com.oppo.market") >= 84000) {
                        oppoMarket = "com.oppo.market"
                    }
                    uriPrefix = "oaps://mk/developer/comment?pkg="
                    oppoMarket
                }
                "vivo" -> {
                    uriPrefix = "market://details?th_name=need_comment&id="
                    "com.bbk.appstore"
                }
                else -> {
                    marketPackage
                }
            }
            if (TextUtils.isEmpty(uriPrefix)) {
                uriPrefix = "market://details?id="
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriPrefix + activity.packageName))
            if (!TextUtils.isEmpty(marketPackage)) {
                //setPackage：设置包名，指定跳转到哪个包，即当前应用市场的包名
                intent.setPackage(marketPackage)
            }
            // If nothing resolves the intent, or the query returns no matches, control falls to
            // the generic URI below, which has no package restriction.
            if (intent.resolveActivity(activity.packageManager) != null) {
                val list: List<ResolveInfo>? = activity.packageManager
                    ?.queryIntentActivities(intent, 0)//获取所有匹配的Activity集合
                if (!list.isNullOrEmpty()) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                    return true
                }
            }
            val fallbackIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
            fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // When no activity handles this either, startActivity throws; the exception is caught
            // below, so the method returns false instead of crashing.
            activity.startActivity(fallbackIntent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(CommentKit::class.java.simpleName, "手机无应用商店")
            false
        }
    }

    /**
     * 跳转商店
     */
    fun openMarketDetail(context: Context, packageName: String? = null) {
        val uriString = "market://details?id=" + context.packageName
        val goToMarket = Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
        try {
            // Starts the intent when at least one activity matches; otherwise the same URI is
            // started again without the check. Any exception, including a missing handler, is
            // swallowed, so the method returns quietly.
            if (goToMarket.resolveActivity(context.packageManager) != null) {
                val list: List<ResolveInfo>? = context.packageManager?.queryIntentActivities(goToMarket, 0)
                if (!list.isNullOrEmpty()) {
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(goToMarket)
                    return
                }
            }
            val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
            fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(fallbackIntent)
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * 打开对应包名
     */
    fun openMarketByPackage(context: Context, packageName: String) {
        // Opens the store details page of packageName in a new task, which is required when
        // context is not an Activity.
        val uri = "market://details?id=$packageName"
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(browserIntent)
        }catch (e:java.lang.Exception){
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(browserIntent)
        }
    }
}
