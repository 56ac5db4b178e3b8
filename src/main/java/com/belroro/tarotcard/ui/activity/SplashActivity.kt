/*
 * Decides where the app goes at launch. On the first launch initView shows a privacy dialog whose
 * agreement and policy phrases open UserAgreeActivity. In that dialog, OK runs the ad and
 * background-loading setup, then moves on through confirmListener and onAgreeClicked, while the
 * decline button kills the process. On later launches JniLib.m receives two callbacks: the first
 * leads to startAdsOrNext and the second to proceedToMain. Every path ends in
 * checkLoginAndNavigate, which opens MainActivity only when the network is available.
 */
package com.belroro.tarotcard.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ads2.AdCallback
import app.ads2.AdsManager
import app.settings.ClickableLinkSpan
import app.ads2.TarotDialogs
import app.binding.SplashActivityBinding
import app.settings.AppPrefs
import app.settings.ChannelHolder
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.activity.base.BaseActivity
import com.belroro.tarotcard.ui.fragment.mine.UserAgreeActivity
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.logic.DiscountMenuHelper
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import java.text.SimpleDateFormat
import java.util.Date
import unnamed.AdHelper

class SplashActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: SplashActivityBinding
    /**
     * Kept so onAgreeClicked can dismiss it; it is only set on a first launch, when initView shows
     * the dialog.
     */
    private var privacyDialog: AlertDialog? = null
    /**
     * Supplies the network check, the loading-error message and the background loading used below.
     */
    private var accountHelper = TarotDialogs()

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is assigned before super.onCreate, so it is already set if initView runs from
        // the base class's onCreate.
        binding = SplashActivityBinding.inflate(layoutInflater)
        Log.e("test_", "---isLogSwitch------")
        LogUtils.getConfig().setLogSwitch(true)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onClick(v: View?) {}

    /**
     * Wraps onAgreeClicked so the OK handler in showPrivacyDialog can call it as its last step.
     */
    private val confirmListener = View.OnClickListener {
        onAgreeClicked(it)
    }

    override fun initView() {
        LogUtils.e("test_", "---------")
        // AppPrefs.isFirstApp picks the path: true shows the dialog and waits for the user, false
        // goes straight to the JniLib.m call.
        if (AppPrefs.isFirstApp) {
            // The app name fills both format arguments of the agreement text.
            val message = getString(
                R.string.privacy_policy_user_agreement_content,
                AppUtils.getAppName(),
                AppUtils.getAppName()
            )
            privacyDialog = showPrivacyDialog(this, message, confirmListener)
        } else {
            // The first lambda leads to the channel check and a possible splash ad; the second
            // goes straight to navigation.
            JniLib.m(this, { startAdsOrNext() }, { proceedToMain() })
        }
    }

    private fun startAdsOrNext() {
        LogUtils.e("test_", "---------")
        // Only the channel names huawei and google skip the splash ad; any other value shows it.
        if (ChannelHolder.instance.channel == "huawei" || ChannelHolder.instance.channel == "google") {
            navigateNext()
        } else {
            showSplashAd()
        }
    }

    private fun proceedToMain() {
        LogUtils.e("test_", "---------")
        navigateNext()
    }

    private fun navigateNext() {
        checkLoginAndNavigate()
    }

    /**
     * Formats epoch milliseconds to second precision, using the device's default time zone.
     */
    private fun formatTime(time: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(Date(time))
    }

    /**
     * Runs as the last step of the OK handler. It marks the first launch again, stores the current
     * time as the file name and navigates without a splash ad. privacyDialog is non-null here
     * because this listener is only attached inside that dialog.
     */
    private fun onAgreeClicked(v: View?) {
        AppPrefs.markFirstAppLaunched()
        AppPrefs.setFileName(formatTime(System.currentTimeMillis()))
        privacyDialog!!.dismiss()
        navigateNext()
    }

    private fun openGuide() {
        startActivity(Intent(this, GuideActivity::class.java))
    }

    /**
     * When online, it starts MainActivity, and DiscountMenuHelper copies data from this activity's
     * launching intent into the new intent. The splash is then finished so Back does not return to
     * it. Offline, it shows the error and reveals tvRemind, and nothing in this class retries.
     */
    private fun checkLoginAndNavigate() {
        LogUtils.e("test_", "---------")
        LogUtils.e("==============" + accountHelper.isNetworkAvailable(this))
        if (accountHelper.isNetworkAvailable(this)) {
            LogUtils.e("test_", "---------")
            startActivity(Intent(this@SplashActivity, MainActivity().javaClass).also { DiscountMenuHelper.transferDiscountIntent(intent, it) })
            finish()
        } else {
            LogUtils.e("test_", "---------")
            accountHelper.showLoadingError(this)
            binding.tvRemind.visibility = View.VISIBLE
        }
    }

    private fun showPrivacyDialog(
        mainActivity: Activity,
        message: String,
        confirmListener: View.OnClickListener
    ): AlertDialog {
        // Inflated with a null parent because the dialog supplies its own container.
        val view =
            mainActivity.layoutInflater.inflate(R.layout.privacy_dialog_layout, null)
        val builder = AlertDialog.Builder(mainActivity)
        builder.setView(view)
        val dialog = builder.create()
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.trans)
        }
        // show() comes before findViewById because an AlertDialog installs its custom view only
        // when it is first created for display; looking earlier returns null and the !! below
        // would throw.
        dialog.show()
        val contentText = dialog.findViewById<TextView>(R.id.privacy_content_text)
        val spannableString = SpannableStringBuilder(message)
        val userAgreement = mainActivity.getString(R.string.user_agreement)
        val privacyPolicy = mainActivity.getString(R.string.privacy_policy)
        // The contains check keeps indexOf from returning -1. Only the first occurrence of each
        // phrase is linked. For example, a phrase found at index 10 with length 14 gets the span
        // from 10 up to 24.
        if (message.contains(userAgreement)) {
            setClickableSpan(
                spannableString,
                message.indexOf(userAgreement),
                message.indexOf(userAgreement) + userAgreement.length,
                mainActivity.resources.getColor(R.color.vip_text_end),
                true
            ) { view ->
                val intent = Intent(mainActivity, UserAgreeActivity::class.java)
                // The boolean extra tells the two links apart: true for the agreement phrase,
                // false for the policy phrase.
                intent.putExtra("IS_USER_AGREE", true)
                mainActivity.startActivity(intent)
            }
        }
        if (message.contains(privacyPolicy)) {
            setClickableSpan(
                spannableString,
                message.indexOf(privacyPolicy),
                message.indexOf(privacyPolicy) + privacyPolicy.length,
                mainActivity.resources.getColor(R.color.vip_text_end),
                true
            ) {
                val intent = Intent(mainActivity, UserAgreeActivity::class.java)
                intent.putExtra("IS_USER_AGREE", false)
                mainActivity.startActivity(intent)
            }
        }
        // LinkMovementMethod is needed for taps on the clickable spans to reach their listeners.
        contentText!!.movementMethod = LinkMovementMethod.getInstance()
        contentText.text = spannableString
        val okButton = dialog.findViewById<TextView>(R.id.tv_ok)!!
        // Order on OK: the first-launch flag, AdHelper, background tarot loading when online, ads,
        // and finally confirmListener, which dismisses the dialog and navigates.
        okButton.setOnClickListener { v ->
            AppPrefs.markFirstAppLaunched()
            AdHelper.initialize()
            if (ChannelHolder.instance.channel == "huawei") {
            }
            if (accountHelper.isNetworkAvailable(this)) {
                accountHelper.loadTarotInBackground(this)
            }
            AdsManager.initAds(this)
            confirmListener.onClick(v)
        }
        val notButton = dialog.findViewById<TextView>(R.id.tv_not)!!
        // Declining ends the whole process rather than just finishing this activity.
        notButton.setOnClickListener { v -> android.os.Process.killProcess(android.os.Process.myPid()) }
        return dialog
    }

    /**
     * Applies a ClickableLinkSpan with the given color and listener from start up to end. When
     * underline is true, the same range is also scaled to 1.1 times the surrounding text size.
     * INCLUSIVE_EXCLUSIVE lets text inserted at start join the span, but not text inserted at end.
     */
    private fun setClickableSpan(
        spannableString: SpannableStringBuilder,
        start: Int,
        end: Int,
        color: Int,
        underline: Boolean,
        listener: View.OnClickListener
    ) {
        val relativeSizeSpan = RelativeSizeSpan(1.1f)
        val clickableSpan = ClickableLinkSpan(color, listener)
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        if (underline) {
            spannableString.setSpan(
                relativeSizeSpan,
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Shows a full-screen ad in the fl_splash container. onError, onAdDismissed, onAdClose,
     * onTimeout and onAdFailedToLoad all continue to navigateNext, so both a failed and a finished
     * ad lead on. onAdLoaded, onAdShow and onRewardVerify only log.
     */
    private fun showSplashAd() {
        LogUtils.e("test_", "----showAds-----")
        AdsManager.showFullScreenAd(this, R.id.fl_splash, object : AdCallback {

            override fun onError(vararg parameters: Any?) {
                super.onError(*parameters)
                LogUtils.e("onError")
                navigateNext()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                LogUtils.e("onAdLoaded")
            }

            override fun onAdShow() {
                super.onAdShow()
                LogUtils.e("onAdShow")
            }

            override fun onAdDismissed() {
                super.onAdDismissed()
                LogUtils.e("onAdDismissed")
                navigateNext()
            }

            override fun onRewardVerify() {
                super.onRewardVerify()
                LogUtils.e("onRewardVerify")
            }

            override fun onAdClose() {
                super.onAdClose()
                LogUtils.e("onAdClose")
                navigateNext()
            }

            override fun onTimeout() {
                super.onTimeout()
                LogUtils.e("onTimeout")
                navigateNext()
            }

            override fun onAdFailedToLoad(vararg error: Any?) {
                super.onAdFailedToLoad(*error)
                LogUtils.e("onAdFailedToLoad")
                navigateNext()
            }
        })
    }

}
