/*
 * Shows a non-cancelable privacy consent dialog whose body names the app and turns two phrases
 * into red, enlarged links that open URIs from AccountConfig. onCreate sizes the window, inflates
 * the binding, then calls initViews, which reads the lazily built texts. Each text piece is
 * computed once through open getters, so subclasses change wording by overriding getAppName,
 * getWelcomeText or getPrivacyText. The buttons only forward to onAgreeListener and
 * onDisagreeListener; the dialog never dismisses itself.
 */
package app.login

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.view.View.OnClickListener
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import app.account.AccountConfig
import com.ralbenex.accountservices.logic.R
import com.blankj.utilcode.util.AppUtils
import databinding.PrivacyDialogBinding
import app.util.CheckFastClick
import app.settings.ClickableLinkSpan

open class PrivacyDialog(context: Context) : AppCompatDialog(context) {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PrivacyDialogBinding

    var initialized = false

    @delegate:SuppressLint("StringFormatInvalid")
    private val welcomeTextValue by lazy {
        // The app name is passed as a format argument only when isInfoReady; otherwise the string
        // is fetched with no arguments.
        if (AccountConfig.getInstance().isInfoReady) {
            context.getString(R.string.welcome_use_app, getAppName())
        } else {
            context.getString(R.string.welcome_use_app)
        }
    }

    private val appNameValue by lazy { AppUtils.getAppName() }

    open fun getAppName(): String {
        return appNameValue
    }

    open fun getWelcomeText(): String {
        return welcomeTextValue
    }

    private val privacyTextValue by lazy {

        getAppName()
    }

    open fun getPrivacyText(): String {
        return privacyTextValue
    }

    /**
     * Because the getters are open, a subclass override changes this body text, but only if it
     * applies before the first read.
     */
    private val contentTextValue by lazy {
        context.getString(
            R.string.privacy_policy_user_agreement_content2,
            getAppName(),
            getPrivacyText()
        )
    }

    fun getContentText(): String {
        return contentTextValue
    }

    private val spannableContentValue by lazy {
        val spannableStringBuilder =
            SpannableStringBuilder(getContentText())
        // The Chinese or English phrases are picked by the same isInfoReady flag and must appear
        // verbatim in the formatted content to become links.
        val clickableText =
            if (AccountConfig.getInstance().isInfoReady)
                "用户协议"
               else
                "User Agreement"

        val clickablePrivacyText =
            if (AccountConfig.getInstance().isInfoReady)
                "隐私政策"
            else
                "Privacy Policy"

        // indexOf finds only the first occurrence; a phrase that isn't found gives -1, and its
        // span is skipped.
        val privacyStart = getContentText().indexOf(clickableText)
        val privacyEnd = getContentText().indexOf(clickablePrivacyText)


        if (privacyStart != -1) {
            // With "User Agreement" (14 characters) found at offset 10, the link spans 10 to 24.
            applyClickSpan(
                spannableStringBuilder,
                privacyStart,
                privacyStart + clickableText.length,
                Color.RED,
                setBold = true
            ) {
                openUserAgreement(context)
            }

        }
        if (privacyEnd != -1) {
            applyClickSpan(
                spannableStringBuilder,
                privacyEnd,
                privacyEnd + clickablePrivacyText.length,
                Color.RED,
                setBold = true
            ) {
                openPrivacyPolicy(context)
            }
        }
        spannableStringBuilder
    }

    fun getSpannableContent(): SpannableStringBuilder {
        return spannableContentValue
    }

    private val openUserAgreement = fun(context: Context){
        // The link does nothing unless the context is an Activity; otherwise it opens the
        // privacyName URI with ACTION_VIEW.
        context as? Activity ?:return
        val privacyName = AccountConfig.getInstance().privacyName
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(privacyName)
        }
        context.startActivity(intent)
    }
    private val openPrivacyPolicy = fun(context: Context){
        // Works like openUserAgreement, but uses signContractName.
        context as? Activity ?:return
        val signContractName = AccountConfig.getInstance().signContractName
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(signContractName)
        }
        context.startActivity(intent)
    }

    var onDisagreeListener: (() -> Unit)? = null
    var onAgreeListener: ((Dialog) -> Unit)? = null

    fun initViews() {
        binding.tvWelcome.text = getWelcomeText()
        binding.btnAgree.setOnClickListener { onAgreeClick() }
        binding.btnDisagree.setOnClickListener { onDisagreeClick() }
        // Without LinkMovementMethod, the ClickableLinkSpan ranges would not receive taps.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.text = getSpannableContent()
    }

    /**
     * 为文字的某部分添加点击事件
     *
     * @param spannableStringBuilder 给定的待操作文字的SpannableStringBuilder
     * @param start                  开始的位置
     * @param end                    结束的位置
     * @param color                  给文字染色
     * @param setBold                是否放大文字
     */
    fun applyClickSpan(
        spannableStringBuilder: SpannableStringBuilder,
        start: Int,
        end: Int,
        color: Int,
        setBold: Boolean = false,
        callback: OnClickListener?

    ) {
        // 设置字号为1.1倍
        val sizeSpan = RelativeSizeSpan(1.1f)
        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at start join the span, while text inserted
        // at end stays outside it.
        spannableStringBuilder.setSpan(
            ClickableLinkSpan(color, callback),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 如果需要，设置放大字号Span
        if (setBold) {
            // setBold adds the 1.1x size span, not a font weight.
            spannableStringBuilder.setSpan(
                sizeSpan,
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 获取窗口并设置背景为透明和定义窗口大小
        window?.apply {
            setBackgroundDrawableResource(R.color.transparent)

            // 获取屏幕宽度
            val displayMetrics = context.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels

            // 设置对话框宽度为屏幕宽度的 70%
            val dialogWidth = (screenWidth * 0.7f).toInt() // 70% 宽度

            // 设置窗口的大小
            setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        // 初始化布局
        binding = PrivacyDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialized = true
        // Must follow setContentView, because initViews reads binding.
        initViews()
        setCancelable(false)
    }

    /**
     * 用户点击同意
     */
    private val onAgreeClick = fun() {
        // Taps that CheckFastClick flags are dropped; the listener receives this dialog so it can
        // dismiss it.
        if (CheckFastClick.isFastClick()) return
        onAgreeListener?.invoke(this)
    }

    /**
     * 用户点击不同意
     */
    private val onDisagreeClick = fun() {
        // Unlike agree, this has no fast-click guard and passes no dialog.
        onDisagreeListener?.invoke()
    }


}
