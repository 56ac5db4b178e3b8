/*
 * Sits between the XML reader and Html's own content handler during parsing. An opening custom tag
 * drops a zero-width marker at the current output end that carries the parsed colour, size and
 * unit. The closing tag turns the latest pending marker into real spans over the text appended
 * since. Text events reach the output only through the delegate, so marker offsets track what has
 * been written.
 */
package com.ralbenex.commonbase.utils

import android.graphics.Color
import android.text.Editable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import com.blankj.utilcode.util.SizeUtils
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator
import kotlin.math.roundToInt

/**
 * A content handler that intercepts tags named [tagName] with the syntax:
 *
 * <tagName color="#fff" size="14sp">...</tagName>
 *
 * and applies color and size spans to the enclosed text. Supported size units are
 * sp, px, em and dp; a size without unit is treated as sp. All other events are
 * forwarded to the wrapped content handler.
 */
internal class FontSizeContentHandler(
    tagName: String,
    contentHandler: ContentHandler,
    editable: Editable
) :
    ContentHandler {
    private val delegate: ContentHandler
    private val tagName: String
    /**
     * Offsets come from its length at each tag event, so it must be the buffer that forwarded text
     * is appended to.
     */
    private val output: Editable

    init {
        this.tagName = tagName
        delegate = contentHandler
        output = editable
    }

    override fun setDocumentLocator(locator: Locator?) {
        delegate.setDocumentLocator(locator)
    }

    override fun startDocument() {
        delegate.startDocument()
    }

    override fun endDocument() {
        delegate.endDocument()
    }

    override fun startPrefixMapping(
        prefix: String?,
        uri: String?
    ) {
        delegate.startPrefixMapping(prefix, uri)
    }

    override fun endPrefixMapping(prefix: String?) {
        delegate.endPrefixMapping(prefix)
    }

    override fun startElement(
        uri: String?,
        localName: String?,
        qName: String?,
        attributes: Attributes?
    ) {
        // Matching is on localName and case-sensitive. A matching tag with null attributes records
        // no marker.
        if (localName == tagName) {
            if (attributes != null) {
                parseFontAttributes(attributes)
            }
        } else {
            delegate.startElement(uri, localName, qName, attributes)
        }
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        // A closing tag turns the innermost pending marker into spans over the text read since it.
        if (localName == tagName) {
            applySpans()
        } else {
            delegate.endElement(uri, localName, qName)
        }
    }

    override fun characters(ch: CharArray?, start: Int, length: Int) {
        delegate.characters(ch, start, length)
    }

    override fun ignorableWhitespace(
        ch: CharArray?,
        start: Int,
        length: Int
    ) {
        delegate.ignorableWhitespace(ch, start, length)
    }

    override fun processingInstruction(target: String?, data: String?) {
        delegate.processingInstruction(target, data)
    }

    override fun skippedEntity(name: String?) {
        delegate.skippedEntity(name)
    }

    private fun parseFontAttributes(attributes: Attributes) {
        val length = attributes.length
        // Zero means no colour, so a parsed fully transparent "#00000000" is also treated as none.
        // Colour.parseColor failures are swallowed.
        var color = 0
        var size = -1f
        var unit = "sp" // 默认使用 sp
        for (i in 0 until length) {
            val name = attributes.getLocalName(i)
            if ("color" == name) {
                val value = attributes.getValue(i)
                if (value.isNotEmpty()) {
                    kotlin.runCatching {
                        Color.parseColor(value)
                    }.onSuccess {
                        color = it
                    }
                }
            } else if ("size" == name) {
                val sizeString = attributes.getValue(i)
                if (sizeString.isNotEmpty()) {
                    val parsedSize: Float
                    val parsedUnit: String
                    // Suffixes match case-insensitively: "14SP" gives 14 sp, "12" gives 12 sp,
                    // "2.5em" gives a 2.5 multiplier, and "abc" parses to 0.
                    when {
                        sizeString.endsWith("sp", true) -> {
                            parsedSize = sizeString.substring(0, sizeString.length - 2).toFloatOrNull() ?: 0f
                            parsedUnit = "sp"
                        }
                        sizeString.endsWith("px", true) -> {
                            parsedSize = sizeString.substring(0, sizeString.length - 2).toFloatOrNull() ?: 0f
                            parsedUnit = "px"
                        }
                        sizeString.endsWith("em", true) -> {
                            parsedSize = sizeString.substring(0, sizeString.length - 2).toFloatOrNull() ?: 0f
                            parsedUnit = "em"
                        }
                        sizeString.endsWith("dp", true) -> {
                            parsedSize = sizeString.substring(0, sizeString.length - 2).toFloatOrNull() ?: 0f
                            parsedUnit = "dp"
                        }
                        else -> {
                            parsedSize = sizeString.toFloatOrNull() ?: 0f
                            parsedUnit = "sp"
                        }
                    }
                    // Zero, negative or unparsable sizes keep the earlier value. If size repeats,
                    // the last valid one wins.
                    if (parsedSize > 0f) {
                        size = parsedSize
                        unit = parsedUnit
                    }
                }
            }
        }
        if (color != 0 || size > 0) {
            val len = output.length
            // SPAN_MARK_MARK keeps the zero-width marker's start in place as text is appended at
            // that offset. That lets applySpans read the opening position later.
            output.setSpan(FontSizeSpan(color, size, unit), len, len, Spanned.SPAN_MARK_MARK)
        }
    }

    private fun applySpans() {
        val fontSpans = output.getSpans(
            0, output.length,
            FontSizeSpan::class.java
        )
        val spansToRemove: MutableList<FontSizeSpan> =
            ArrayList(fontSpans.size)
        for (span in fontSpans) {
            val where = output.getSpanFlags(span)
            // Only pending markers carry MARK_MARK. They are removed below once applied.
            // Spans come back in insertion order, so the last marker belongs to the innermost tag.
            if (where == Spanned.SPAN_MARK_MARK) {
                spansToRemove.clear()
                spansToRemove.add(span)
            }
        }
        for (span in spansToRemove) {
            // Each span runs from its marker to the current end. A closing tag consumes only the
            // innermost pending marker, so enclosing tags keep theirs.
            val start = output.getSpanStart(span)
            val end = output.length
            output.removeSpan(span)
            // An empty tag body yields no spans.
            if (start == end) {
                continue
            }
            // A colour of zero adds no ForegroundColorSpan.
            if (span.getColor() != 0) {
                output.setSpan(
                    ForegroundColorSpan(span.getColor()), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (span.getSize() > 0){
                when(span.getUnit()){
                    "sp" ->{
                        // sp is turned into pixels here, while dp is passed with dip=true for the
                        // span to convert. px is truncated, so 14.7 becomes 14.
                        output.setSpan(
                            AbsoluteSizeSpan(SizeUtils.sp2px(span.getSize()), false), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    "px" ->{
                        output.setSpan(
                            AbsoluteSizeSpan(span.getSize().toInt(), false), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    "em" ->{
                        // em scales the surrounding text size: 1.5 makes it half as large again.
                        output.setSpan(
                            RelativeSizeSpan(span.getSize()), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    "dp" ->{
                        output.setSpan(
                            AbsoluteSizeSpan(span.getSize().roundToInt(), true), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
    }
}
