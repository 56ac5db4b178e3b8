/*
 * Shows a bundled membership-service description page in a WebView and fills it after load with
 * the app name, a contact email and a list of service descriptions. On first resume the activity
 * sets up the WebView and passes these values, plus itself for the log tag, to
 * ServiceDescWebClient. When the page finishes loading, the client calls the page's setter
 * functions. It then calls addVipServicesDesc once per description, in list order.
 */
package com.ralbenex.accountservices.logic.web.servicesdesc

import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject
import com.ralbenex.commonbase.base.act.BaseVBActivity
import com.blankj.utilcode.util.AppUtils
import app.account.AccountConfig
import databinding.ActivityWebBinding

class MbServiceDescAct : BaseVBActivity<ActivityWebBinding>() {

    override fun onFirstResume() {
        with(binding) {
            title.text = "会员服务说明"
            backButton.setOnClickListener { finish() }
            // The app name is read twice, so appName and appName1 always carry the same text.
            val appName = AppUtils.getAppName()
            val appName1 = AppUtils.getAppName()
            val email = AccountConfig.instance.appInfo.email
            val services = AccountConfig.instance.appInfo.descriptions
            val webSetting = binding.webView.settings
            webSetting.javaScriptEnabled = true
            binding.webView.webChromeClient = WebChromeClient()
            binding.webView.webViewClient = ServiceDescWebClient(binding, appName, appName1, email, this@MbServiceDescAct, services)
            binding.webView.loadUrl("file:///android_asset/html/MbServiceDescription.html")

        }

    }

    class ServiceDescWebClient(
        private val binding: ActivityWebBinding,
        private val appName: String,
        private val appName1: String,
        private val email: String,
        private val act: MbServiceDescAct,
        private val services: List<String>
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.webView.evaluateJavascript("javascript:setAppName('$appName')") {
            }
            binding.webView.evaluateJavascript("javascript:setAppName1('$appName1')") {
            }
            binding.webView.evaluateJavascript("javascript:setEmail('$email')") {
            }
            // Logs the whole description list at error level, tagged with the activity's
            // getSimpleName2 value.
            Log.e(act.getSimpleName2(), "onPageFinished: $services")
            services.forEach {
                // Each description is escaped by JSONObject.quote, stripped of its outer double
                // quotes, and then has its single quotes backslash-escaped to fit the
                // single-quoted argument. For example, it's "ok" becomes it\'s \"ok\". An empty
                // list adds nothing.
                binding.webView.evaluateJavascript("javascript:addVipServicesDesc('${JSONObject.quote(it).removeSurrounding("\"").replace("'", "\\'")}')") {
                }
            }
        }
    }

}
