/*
 * Turns the login tip string into text whose user agreement and privacy policy phrases can be
 * tapped, and opens the same agreement screen for either phrase. applyAgreementText finds each
 * phrase in the tip and hands its range to addClickSpan. The listener it passes calls
 * onAgreeClicked or onDisagreeClicked, and those two differ only in the boolean extra they put on
 * the intent.
 */
package app.settings

import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.fragment.mine.UserAgreeActivity

/**
 * 登录提示文字中「用户协议」「隐私政策」链接的帮助类。
 * - 点击后跳转对应协议页面
 * - 将提示文字转换为可点击的 SpannableString
 */
object AgreementHelper {

    /** 点击「用户协议」文字，跳转协议详情页。 */
    fun onAgreeClicked(activity: Activity, view: View) {
        val intent = Intent(activity, UserAgreeActivity::class.java)
        // The extra is true here and false in onDisagreeClicked, and that value is the only thing
        // the started screen gets to tell the two links apart.
        intent.putExtra("IS_USER_AGREE", true)
        activity.startActivity(intent)
    }

    /** 点击「隐私政策」文字，跳转隐私政策详情页。 */
    fun onDisagreeClicked(activity: Activity, view: View) {
        val intent = Intent(activity, UserAgreeActivity::class.java)
        intent.putExtra("IS_USER_AGREE", false)
        activity.startActivity(intent)
    }

    /** 将授权提示文字转换为含可点击链接的 SpannableString，并展示。 */
    fun applyAgreementText(activity: Activity, view: TextView) {
        // A transparent highlight keeps a tapped link from being painted with the default
        // selection background.
        view.highlightColor = activity.resources.getColor(android.R.color.transparent)
        val loginTip = activity.getString(R.string.login_tip)
        // The builder holds the same text as loginTip, so offsets found by searching the plain
        // String line up with the builder's characters.
        val spannableString = SpannableStringBuilder(activity.getString(R.string.login_tip))
        val agreement = activity.getString(R.string.user_agreement)
        val privacy = activity.getString(R.string.privacy_policy)

        // A phrase that is missing from the tip is skipped. indexOf finds only the first
        // occurrence: if the tip is "Read X and Y" and the agreement string is "X", the span
        // covers offsets 5 to 6.
        if (loginTip.contains(agreement)) {
            addClickSpan(
                spannableString,
                loginTip.indexOf(agreement),
                loginTip.indexOf(agreement) + agreement.length,
                activity.resources.getColor(R.color.teal_200),
                true
            ) { it -> onAgreeClicked(activity, it) }
        }

        if (loginTip.contains(privacy)) {
            addClickSpan(
                spannableString,
                loginTip.indexOf(privacy),
                loginTip.indexOf(privacy) + privacy.length,
                activity.resources.getColor(R.color.teal_200),
                true
            ) { it -> onDisagreeClicked(activity, it) }
        }

        // Without LinkMovementMethod the TextView does not pass taps to clickable spans, so the
        // links would show but not respond.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.text = spannableString
    }

    /** 辅助方法：在 SpannableString 的指定区间添加可点击 span，按需再放大文字。 */
    fun addClickSpan(
        spannableString: SpannableStringBuilder,
        start: Int,
        end: Int,
        color: Int,
        underline: Boolean,
        listener: View.OnClickListener
    ) {
        val sizeSpan = RelativeSizeSpan(1.1f)
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted later at start joins the span, while text
        // inserted at end stays outside it.
        spannableString.setSpan(ClickableLinkSpan(color, listener), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        if (underline) {
            // The underline flag only decides whether the 1.1x size span is added. Both callers
            // pass true, so both links are enlarged.
            spannableString.setSpan(sizeSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}
