/*
 * Forwards log messages to a replaceable LogSink, but only once AccountConfig reports it is
 * initialized; before that, or while no sink is set, every call is silently dropped. Most methods
 * forward to the sink method of the same kind, and the short names simply delegate to the long
 * ones.
 */
package app.util

import app.account.AccountConfig

/**
 * 日志输出类
 * 需要调用setSink方法，来设置真正的日志输出类
 */
object Logger {

    /**
     * Stays null until setSink or direct assignment, and while it is null every log call does
     * nothing.
     */
    @JvmField
    var sink: LogSink? = null


    /**
     * 设置一个LogSink，用来实际输出日志
     */
    fun setSink(log: LogSink) {
        this.sink = log
    }

    fun debug(string: String) {
        if (AccountConfig.getInstance().isInitialized()) {
            sink?.debug(string)
        }
    }

    fun debugTagged(tag: String, string: String) {
        if (AccountConfig.getInstance().isInitialized()) {
            sink?.debugTagged(tag, string)
        }
    }

    fun info(string: String) {
        if (AccountConfig.getInstance().isInitialized()) {
            sink?.info(string)
        }
    }

    /**
     * Java callers see this method as loge1, not errorTagged.
     */
    @JvmName("loge1")
    fun errorTagged(tag: String, string: String) {
        if (AccountConfig.getInstance().isInitialized()) {
            sink?.errorTagged(tag, string)
        }
    }

    /**
     * Goes through the sink's info method, so it reaches the same output as info.
     */
    fun warn(string: String) {
        if (AccountConfig.getInstance().isInitialized()) {
            sink?.info(string)
        }
    }

    fun verboseTagged(tag: String, string: String) {
        if (AccountConfig.getInstance().isInitialized()) {
            sink?.verboseTagged(tag, string)
        }
    }


    /**
     * The vararg array is spread again so the sink receives the strings as separate arguments.
     */
    fun logWithCode(code: Int, vararg string: String) {
        if (AccountConfig.getInstance().isInitialized()) {
            sink?.logWithCode(code, *string)
        }
    }

    fun logAll(vararg string: String) {
        if (AccountConfig.getInstance().isInitialized()) {
            sink?.logAll(*string)
        }
    }

    val instance: Logger get() = this

    fun d(string: String) = debug(string)

    fun d(tag: String, string: String) = debugTagged(tag, string)

    fun e(tag: String, string: String) = errorTagged(tag, string)

    fun v(tag: String, string: String) = verboseTagged(tag, string)

    fun w(string: String) = warn(string)

    /**
     * Folds the tag into the message, so tag "Net" with "up" becomes "Net: up", logged at info
     * level.
     */
    fun infoTagged(tag: String, string: String) = info("$tag: $string")


}
