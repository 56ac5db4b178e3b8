/*
 * Shows a bundled agreement page in a WebView and, once the page has loaded, fills in company,
 * email and contract names by calling JavaScript functions on the page. On first resume the
 * activity reads these values from AccountConfig and hands them to AgreementWebClient. The
 * client's onPageFinished pushes them into the page. The setter calls run there, not right after
 * loadUrl, so that the page's own functions exist when they are called.
 */
package com.ralbenex.accountservices.logic.web.agreement

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ralbenex.commonbase.base.act.BaseVBActivity
import app.account.AccountConfig
import databinding.ActivityWebBinding

class SubAgreementAct : BaseVBActivity<ActivityWebBinding>() {

    override fun onFirstResume() {
        with(binding) {
            title.text = "自动续费服务协议"
            backButton.setOnClickListener { finish() }
            val company = AccountConfig.instance.appInfo.companyName
            val email = AccountConfig.instance.appInfo.email
            val signContract = AccountConfig.instance.appInfo.signContractName

            // JavaScript is switched on before loading because the client later calls functions
            // defined by the page.
            val webSetting = binding.webView.settings
            webSetting.javaScriptEnabled = true
            binding.webView.webChromeClient = WebChromeClient()
            // The fixed second name and the empty otherInfo mean setOtherInfo is never called for
            // this page.
            binding.webView.webViewClient = AgreementWebClient(binding, company, "本公司", email, signContract, "")
            binding.webView.loadUrl("file:///android_asset/html/SubServiceAgreement.html")

        }

    }

    class AgreementWebClient(
        private val binding: ActivityWebBinding,
        private val company: String,
        private val company1: String,
        private val email: String,
        private val signContract: String,
        private val otherInfo: String
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Each value goes inside single quotes in the script text, and the empty callbacks
            // ignore whatever the calls return.
            binding.webView.evaluateJavascript("javascript:setCompany('$company')") {
            }
            binding.webView.evaluateJavascript("javascript:setCompany1('$company1')") {
            }
            binding.webView.evaluateJavascript("javascript:setEmail('$email')") {
            }
            binding.webView.evaluateJavascript("javascript:setSignContract('$signContract')") {
            }
            if (!otherInfo.isBlank()) {
                binding.webView.evaluateJavascript("javascript:setOtherInfo('$otherInfo')") {
                }
            }
        }
    }

}
