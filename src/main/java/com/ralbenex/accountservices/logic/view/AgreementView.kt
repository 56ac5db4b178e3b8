/*
 * Renders an agreement line as a text view whose sentence carries two clickable spans, one for the
 * user agreement and one for the privacy policy. The view's left drawable swaps between checked
 * and unchecked images on each click. Styled attributes give per-side pixel sizes, which are used
 * once at construction to rescale the drawables declared in XML. The listener supplies both image
 * resource ids and every callback, so it must be set before the first click or updateCheckState
 * call for the images to load.
 */
package com.ralbenex.accountservices.logic.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ralbenex.accountservices.logic.R
import app.settings.ClickableLinkSpan
import agreement.AgreementViewListener

class AgreementView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Null until setAgreementViewListener is called; while it is null, every callback and drawable
     * lookup is skipped.
     */
    private var listener: AgreementViewListener? = null
    private var checked: Boolean = false
    /**
     * Pixel sizes for each side come from the styled attributes. When exactly one of a pair is 0,
     * scaleDrawable derives it from the other.
     */
    private var leftWidth: Int = 0
    private var leftHeight: Int = 0
    private var topWidth: Int = 0
    private var topHeight: Int = 0
    private var rightWidth: Int = 0
    private var rightHeight: Int = 0
    private var bottomWidth: Int = 0
    private var bottomHeight: Int = 0
    private var checkedDrawable: Drawable? = null
    private var uncheckedDrawable: Drawable? = null

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.AgreementView)
        leftWidth =
            typedArray.getDimensionPixelOffset(R.styleable.AgreementView_drawableLeftWidth, 0)
        leftHeight =
            typedArray.getDimensionPixelOffset(R.styleable.AgreementView_drawableLeftHeight, 0)
        topWidth =
            typedArray.getDimensionPixelOffset(R.styleable.AgreementView_drawableTopWidth, 0)
        topHeight =
            typedArray.getDimensionPixelOffset(R.styleable.AgreementView_drawableTopHeight, 0)
        rightWidth =
            typedArray.getDimensionPixelOffset(R.styleable.AgreementView_drawableRightWidth, 0)
        rightHeight =
            typedArray.getDimensionPixelOffset(R.styleable.AgreementView_drawableRightHeight, 0)
        bottomWidth =
            typedArray.getDimensionPixelOffset(R.styleable.AgreementView_drawableBottomWidth, 0)
        bottomHeight =
            typedArray.getDimensionPixelOffset(R.styleable.AgreementView_drawableBottomHeight, 0)

        // Compound drawables come in left, top, right, bottom order, matching indices 0 to 3.
        compoundDrawables.forEachIndexed { index: Int, drawable: Drawable? ->
            when (index) {
                0 -> scaleDrawable(drawable, leftWidth, leftHeight)
                1 -> scaleDrawable(drawable, topWidth, topHeight)
                2 -> scaleDrawable(drawable, rightWidth, rightHeight)
                3 -> scaleDrawable(drawable, bottomWidth, bottomHeight)
            }
        }

        typedArray.recycle()

        initText()
    }

    fun updateCheckState(change: Boolean) {
        checked = change
        // Drawables load lazily. If the listener is still null, both stay null, the image is left
        // unchanged, and the next call tries again.
        if (checkedDrawable == null || uncheckedDrawable == null) {
            loadDrawables()
        }
        (if (checked) {
            checkedDrawable
        } else {
            uncheckedDrawable
        })?.let {
            // Intrinsic bounds are used here, so the attribute sizes applied at construction do
            // not carry over to the swapped image.
            setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
        }
    }

    fun initText() {
        val agreementStr = context.getString(R.string.bgas_login_agreement)
        val agreement = context.getString(R.string.bgas_useragree)
        val privacy = context.getString(R.string.bgas_privacypolicy)
        val spannableString = SpannableString(agreementStr)
        // Span ranges come from indexOf, so each term must appear in the full sentence, and only
        // its first occurrence is linked.
        spannableString.setSpan(
            ClickableLinkSpan(ContextCompat.getColor(context, R.color.bgas_mem_bg)) {
                listener?.onAgreementClick()
            },
            agreementStr.indexOf(agreement),
            agreementStr.indexOf(agreement) + agreement.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ClickableLinkSpan(ContextCompat.getColor(context, R.color.bgas_mem_bg)) {
                listener?.onPrivacyClick()
            },
            agreementStr.indexOf(privacy),
            agreementStr.indexOf(privacy) + privacy.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Needed for the clickable spans to receive taps.
        movementMethod = LinkMovementMethod.getInstance();
        text = spannableString
        setOnClickListener {
            // The state flips before the listener is told, so onCheckChanged receives the new
            // value.
            updateCheckState(!checked)
            listener?.onCheckChanged(checked)
        }
    }

    fun loadDrawables() {
        listener?.let {
            uncheckedDrawable = AppCompatResources.getDrawable(context, it.uncheckedResId())
            checkedDrawable = AppCompatResources.getDrawable(context, it.checkedResId())
        }
    }

    fun scaleDrawable(drawable: Drawable?, wPx: Int, hPx: Int) {
        if (null != drawable) {
            // The ratio is height over width; for example, a 40x20 image gives 0.5.
            val scale: Double =
                drawable.intrinsicHeight.toDouble() / drawable.intrinsicWidth.toDouble()
            drawable.setBounds(0, 0, wPx, hPx)
            val bounds = drawable.bounds
            // When exactly one size is 0, it is derived from the other so the aspect ratio is
            // kept.
            if (bounds.right != 0 || bounds.bottom != 0) {
                if (bounds.right == 0) {
                    // The width is derived from the height: with a scale of 0.5 and a height of
                    // 20, the width becomes 40.
                    bounds.right = (bounds.bottom / scale).toInt()
                    drawable.bounds = bounds
                }
                if (bounds.bottom == 0) {
                    // The height is derived from the width: with a scale of 0.5 and a width of 40,
                    // the height becomes 20.
                    bounds.bottom = (bounds.right * scale).toInt()
                    drawable.bounds = bounds
                }
            }
        }
    }

    fun setAgreementViewListener(listener: AgreementViewListener) {
        this.listener = listener;
    }
}
