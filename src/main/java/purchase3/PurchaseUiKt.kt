/*
 * Shows or hides a loading dialog, and shows toasts, during a purchase through the loading owner
 * found for the activity. Flags on the request gate each action. When a flag is set but no owner
 * is found, the call only logs.
 */
package purchase3

import androidx.activity.ComponentActivity
import app.loading.LoadingLookup
import app.util.Logger
import com.ralbenex.accountservices.proxy.req.PurchaseReq


/**
 * The PurchaseScope receiver is not read in any of these bodies; it only restricts where they can
 * be called.
 */
fun PurchaseScope.showLoadDialog(
    activity: ComponentActivity,
    purchaseReq: PurchaseReq,
    cancelable: Boolean = true,
    delayMillis: Long = 0,
    msg: String? = null,
) {
    // The lookup runs before the flag check, so it happens even when the dialog is disabled.
    val res = LoadingLookup.find(activity)
    if (purchaseReq.showLoadDialog) {
        if (res != null) {
            res.show(
                msg,
                cancelable = cancelable,
                delayMillis = delayMillis,
            )
        } else {
            Logger.info("showLoadDialog: onLoadDialogToastOwner is null ,but purchaseReq.getShowLoadDialog() is true")
        }
    } else {
        Logger.infoTagged("IPurchase", "showLoadDialog: purchaseReq.getShowLoadDialog() is false")
    }
}

fun PurchaseScope.hideLoadDialog(
    activity: ComponentActivity,
    purchaseReq: PurchaseReq,
) {
    val res = LoadingLookup.find(activity)
    if (purchaseReq.showLoadDialog) {
        if (res != null) {
            res.hide()
        } else {
            Logger.info("hideLoadDialog: onLoadDialogToastOwner is null ,but purchaseReq.getShowLoadDialog() is true")
        }
    } else {
        Logger.infoTagged("IPurchase", "hideLoadDialog: purchaseReq.getShowLoadDialog() is false")
    }
}


fun PurchaseScope.showToast(
    activity: ComponentActivity,
    purchaseReq: PurchaseReq,
    msg: String? = null,
) {
    val res = LoadingLookup.find(activity)
    if (purchaseReq.showToast) {
        // A null msg is dropped without a log, unlike the missing-owner case.
        if (msg != null) {
            if (res != null) {
                res.toast(msg)
            } else {
                Logger.info("toast: onLoadDialogToastOwner is null ,but purchaseReq.getShowToast() is true, msg = $msg")
            }
        }
    } else {
        Logger.infoTagged("IPurchase", "toast: purchaseReq.getShowToast() is false")
    }
}
