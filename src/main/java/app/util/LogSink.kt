/*
 * Tagged methods take the tag before the text; logWithCode and logAll accept any number of
 * strings.
 */
package app.util

/** Where Logger writes. */
interface LogSink {
    fun debug(string: String)
    fun debugTagged(tag: String, string: String)
    fun info(string: String)
    fun errorTagged(tag: String, string: String)
    fun verboseTagged(tag: String, string: String)
    fun logWithCode(code: Int, vararg string: String)
    fun logAll(vararg string: String)
}
