/*
 * Builds the rating dialog from a view binding, styles it each time it is shown, and gives the
 * base class its close, like, no-like and talk-later views. The styles live in companion-object
 * state that applyStyles writes, so they apply to every dialog shown after that call. binding is
 * lateinit, so setupContentView must assign it before onShow or any view getter reads it.
 */
package com.ralbenex.accountservices.grade

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import app.grade.GradeDialog2
import com.ralbenex.accountservices.R
import com.blankj.utilcode.util.AppUtils
import databinding.GradeDialogBinding

/**
 * 评分弹窗
 *
 * @property binding GradeDialogBinding
 */
class GradeDialog(context: Context) : GradeDialog2(context) {


    /**
     * Reading this before setupContentView has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: GradeDialogBinding
        private set

    override fun setupContentView() {
        binding = GradeDialogBinding.inflate(layoutInflater)
        val root = binding.root
        setContentView(root)
    }

    override val layoutId: Int
        get() {
        return 0
    }

    override fun onShow() {
        super.onShow()
        // The scale comes from the shared textScale, which is 0.75 unless applyStyles set another
        // value.
        widthRatio = textScale

        helper.bindDialog(this)

        // Only AppCompatImageView children are tinted. SRC_IN replaces their pixel colors with
        // starColor. A null starColor leaves the stars as the layout draws them.
        starColor?.let { color ->
            binding.bgasLlStar.children.forEach {
                if (it is AppCompatImageView) {
                    it.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
            }
        }

        titleStyle?.setTextStyle(binding.bgasTvTitleGrade)

        likeStyle?.setTextStyle(binding.bgasTvLike)

        noLikeStyle?.setTextStyle(binding.bgasTvNoLike)

        talkLaterStyle?.setTextStyle(binding.bgasTvTalkLater)

        // This runs when likeStyle is null or its text is blank. The name comes from AppUtils
        // first, then from the manifest label resource if that is empty, and falls back to "应用" if
        // either throws.
        if (likeStyle?.text.isNullOrBlank()) {
            val appName = try {
                AppUtils.getAppName().ifEmpty {
                    context.resources.getString(context.applicationInfo.labelRes)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "应用"
            }
            binding.bgasTvLike.text =
                context.resources.getString(R.string.bgas_grade_like, appName)
        }
    }


    override fun getCloseView(): ImageView {
        return binding.bgasIvClose
    }

    override fun getLikeView(): TextView {
        return binding.bgasTvLike
    }

    override fun getNoLikeView(): TextView {
        return binding.bgasTvNoLike
    }

    override fun getTalkLaterView(): TextView {
        return binding.bgasTvTalkLater
    }

    /**
     * These fields are shared by all instances. applyStyles overwrites all six at once, so passing
     * null clears a style set earlier.
     */
    companion object {

        private var titleStyle: TextStyle? = null
        private var likeStyle: TextStyle? = null
        private var noLikeStyle: TextStyle? = null
        private var talkLaterStyle: TextStyle? = null
        private var starColor: Int? = null
        private var textScale: Float = 0.75f

        /**
         * 设置样式相关
         */
        fun applyStyles(
            titleStyle: TextStyle?,
            likeStyle: TextStyle?,
            noLikeStyle: TextStyle?,
            talkLaterStyle: TextStyle?,
            starColor: Int?,
            textScale: Float = 0.75f
        ) {
            Companion.titleStyle = titleStyle
            Companion.likeStyle = likeStyle
            Companion.noLikeStyle = noLikeStyle
            Companion.talkLaterStyle = talkLaterStyle
            Companion.starColor = starColor
            Companion.textScale = textScale
        }
    }

    @Keep
    data class TextStyle(
        val text: String? = null,
        val textColor: Int = Color.parseColor("#545454"),
        val textSize: Float = 14f,
        val isShow: Boolean = true
    ) {
        /**
         * When isShow is false, the view is set to GONE and nothing else changes. Blank text keeps
         * the layout's text, but the color and sp size are still applied.
         */
        fun setTextStyle(textView: TextView) {
            if (!isShow) {
                textView.visibility = View.GONE
                return
            } else {
                textView.visibility = View.VISIBLE
            }

            if (!this.text.isNullOrBlank()) {
                textView.text = this.text
            }
            textView.setTextColor(textColor)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        }
    }


}
