/*
 * Extension helpers for converting dp and sp to pixels, turning HTML into a Spanned that
 * understands the "afs" size and colour tag, and resuming coroutine continuations only while they
 * are still active.
 */
package com.ralbenex.commonbase.utils

import android.content.Context
import android.content.res.Resources
import android.text.Spanned
import android.text.SpannedString
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Prepended to every string in htmlToSpanned. Its opening event is where the tag handler swaps in
 * the font-aware content handler.
 */
const val CONTENT_HANDLER_REPLACEMENT_TAG = "ContentHandlerReplacementTag"

private val fontSizeTagHandler = HtmlFontSizeTagHandler("afs")

//dp
fun Int.dpToPx(context: Context): Float {
    // Uses the system display metrics: 16 at density 2 gives 32 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

//sp
fun Int.spToPx(context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

fun Float.dpToPx(context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )
}


fun Float.spToPx(context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        Resources.getSystem().displayMetrics
    )
}

/**
 * There are three attempts. The first parses with the replacement tag and font handler. If that
 * throws, it parses plain HTML without a handler. If that also throws, it returns the raw text
 * unstyled.
 */
fun String.htmlToSpanned(): Spanned {
    return kotlin.runCatching {
        HtmlCompat.fromHtml("<${CONTENT_HANDLER_REPLACEMENT_TAG} />${this}", HtmlCompat.FROM_HTML_MODE_LEGACY, null, fontSizeTagHandler)
    }.recoverCatching {
        HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
    }.getOrElse {
        SpannedString(this)
    }
}

fun <T> CancellableContinuation<T>.resumeSafely(value: T) {
    // Skips a cancelled or already resumed continuation, where resuming again would throw
    // IllegalStateException.
    if (isActive) {
        resume(value)
    }
}

fun <T> CancellableContinuation<T>.resumeWithExceptionSafely(ex: Throwable) {
    if (isActive) {
        resumeWithException(ex)
    }
}

fun TextView.setHtmlStringRes(@StringRes res: Int) {
    val html = context.getString(res)
    val string = html.htmlToSpanned()
    text = string
}
