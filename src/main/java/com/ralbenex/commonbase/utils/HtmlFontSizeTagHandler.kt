/*
 * An Html.TagHandler that reacts to the opening replacement tag. It swaps the XML reader's content
 * handler for a FontSizeContentHandler wrapping the current one, so the custom tags that follow
 * are intercepted.
 */
package com.ralbenex.commonbase.utils

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

class HtmlFontSizeTagHandler(private val tagName: String) : Html.TagHandler {
    override fun handleTag(opening: Boolean, tag: String?, output: Editable?, xmlReader: XMLReader?) {
        if (tag == CONTENT_HANDLER_REPLACEMENT_TAG && opening) {
            xmlReader?.apply {
                val handler = contentHandler
                contentHandler = FontSizeContentHandler(tagName, handler!!, output ?: return)
            }
        }
    }
}
