package com.ralbenex.accountservices.logic

import account.dialog.ConfirmDialog
import account.dialog.UpdateBean
import account.dialog.UpdateDialog
import account.services.AppServices
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.account.AccountConfig
import app.util.Logger
import com.blankj.utilcode.util.AppUtils
import com.ralbenex.accountservices.moudle.CheckAppInfoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app update check of LogicInit: asks the server for the channel's latest version, shows the
 * changelog in an UpdateDialog, downloads the apk with ApkDownloader while the dialog shows the
 * progress, then asks through a ConfirmDialog to install it.
 */
class UpdateDelegate(val activity: ComponentActivity) {

    /**
     * True from the start of a download until it finishes or fails.
     */
    private var downloading = false

    fun isDownloadNotificationShowing(): Boolean = downloading

    /**
     * The server's answer for this install's channel; null when the request fails.
     */
    suspend fun fetchAppInfo(): CheckAppInfoModel? {
        return try {
            AppServices.checkAppUpdate(AccountConfig.instance.appInfo.channel)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * May be called off the main thread; the dialog is shown on it.
     */
    fun showUpdateDialog(model: CheckAppInfoModel) {
        val data = model.data ?: return
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val forceUpdate = data.forceUpdate == 1
            val dialog = UpdateDialog(activity)
            dialog.setUpdateBean(UpdateBean(data.updateDesc ?: ""))
            dialog.configureCancel(forceUpdate) {}
            dialog.setDownloadCheck {
                val url = data.updateUrl
                if (url.isNullOrEmpty() || downloading) {
                    false
                } else {
                    download(dialog, url, forceUpdate)
                    true
                }
            }
            dialog.setCancelable(!forceUpdate)
            dialog.show()
        }
    }

    private fun download(dialog: UpdateDialog, url: String, forceUpdate: Boolean) {
        downloading = true
        activity.lifecycleScope.launch(Dispatchers.Main) {
            try {
                val flow = ApkDownloader().startDownload(url)
                if (flow == null) {
                    onFailed(dialog, null)
                    return@launch
                }
                flow.collect { state ->
                    when (state) {
                        is ApkDownloader.DownloadState.Downloading -> dialog.setProgress(state.progress)
                        is ApkDownloader.DownloadState.Finished -> {
                            downloading = false
                            dialog.dismiss()
                            ConfirmDialog(activity)
                                .applyPersistent(forceUpdate)
                                .setOnInstallNow { AppUtils.installApp(state.path) }
                                .show()
                        }
                        is ApkDownloader.DownloadState.Failed -> onFailed(dialog, state.error)
                        ApkDownloader.DownloadState.Idle -> {}
                    }
                }
            } catch (e: Exception) {
                onFailed(dialog, e)
            }
        }
    }

    private fun onFailed(dialog: UpdateDialog, error: Throwable?) {
        downloading = false
        Logger.info("apk download failed: $error")
        dialog.dismiss()
        Toast.makeText(activity, R.string.bgas_update_app_failed, Toast.LENGTH_SHORT).show()
    }
}
