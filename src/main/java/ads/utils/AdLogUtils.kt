/*
 * Formats each log call into one multi-line block and writes it with android.util.Log. The public
 * level methods v, d, i, w, e and wtf pass a priority and a tag (DEFAULT_TAG when none is given)
 * to printLog. printLog reads the shared config and captures a stack trace to find the caller. It
 * then joins a header with the source file and thread name, the caller frames from
 * formatStackTrace, and one numbered line per argument from formatArgs and formatValue. The config
 * object is created on first use and shared by every call, so changing its settings affects all
 * later logging.
 */
package ads.utils

import android.graphics.Bitmap
import android.util.Log

/**
 * 强增强版日志工具类，支持：
 * - 多参数打印
 * - 自动捕获堆栈信息和线程信息
 * - 更易读的排版格式
 */

object AdLogUtils {

    /**
     * Source-retained marker on printLog's priority parameter; its constants match
     * android.util.Log's priority values, but callers pass Log.VERBOSE and the others directly.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class LogLevel {
        companion object {
            const val ASSERT: Int = 7
            const val VERBOSE: Int = 2
            const val INFO: Int = 4
            const val DEBUG: Int = 3
            const val WARN: Int = 5
            const val ERROR: Int = 6
        }
    }


    // 配置类
    class LogConfig {
        /**
         * When false, printLog returns before doing any work, so nothing is logged at any level.
         */
        private var enabled: Boolean = true
        /**
         * Number of frames formatStackTrace prints from the caller onward; 0 or less prints none,
         * and a value above the frames left is cut to the end of the trace.
         */
        private var stackDepth = 1
        /**
         * Added to the base index in printLog to skip further frames; for example, 1 when calls
         * pass through one wrapper method, so the reported caller is the wrapper's caller.
         */
        private var stackOffset = 0
        fun isEnabled(): Boolean {
            return enabled
        }

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        fun getStackDepth(): Int {
            return stackDepth
        }

        fun setStackDepth(stackDepth: Int) {
            this.stackDepth = stackDepth
        }

        fun getStackOffset(): Int {
            return stackOffset
        }

        fun setStackOffset(stackOffset: Int) {
            this.stackOffset = stackOffset
        }
    }


    /**
     * Tag used by every overload that takes no tag argument.
     */
    private const val DEFAULT_TAG = "LogUtils"

    private fun createConfig(): LogConfig {
        return LogConfig()
    }

    /**
     * Built once on first access by lazy, which synchronizes by default, and then shared; setter
     * changes apply to all later calls.
     */
    @JvmStatic
    val config: LogConfig by lazy {
        createConfig()
    }

    // 公共方法
    /**
     * 使用默认标签记录 verbose 级别的日志。
     *
     * @param contents 日志内容。
     */
    @JvmStatic
    fun v(vararg contents: Any?) {
        printLog(Log.VERBOSE, DEFAULT_TAG, *contents)
    }

    /**
     * 使用指定标签记录 verbose 级别的日志。
     *
     * @param tag      标签。
     * @param contents 日志内容。
     */
    @JvmStatic
    fun v(tag: String, vararg contents: Any?) {
        printLog(Log.VERBOSE, tag, *contents)
    }

    /**
     * 使用默认标签记录 debug 级别的日志。
     *
     * @param contents 日志内容。
     */
    @JvmStatic
    fun d(vararg contents: Any?) {
        printLog(Log.DEBUG, DEFAULT_TAG, *contents)
    }

    /**
     * 使用指定标签记录 debug 级别的日志。
     *
     * @param tag      标签。
     * @param contents 日志内容。
     */
    @JvmStatic
    fun d(tag: String, vararg contents: Any?) {
        printLog(Log.DEBUG, tag, *contents)
    }

    /**
     * 使用默认标签记录 info 级别的日志。
     *
     * @param contents 日志内容。
     */
    @JvmStatic
    fun i(vararg contents: Any?) {
        printLog(Log.INFO, DEFAULT_TAG, *contents)
    }

    /**
     * 使用指定标签记录 info 级别的日志。
     *
     * @param tag      标签。
     * @param contents 日志内容。
     */
    @JvmStatic
    fun i(tag: String, vararg contents: Any?) {
        printLog(Log.INFO, tag, *contents)
    }

    /**
     * 使用默认标签记录 warn 级别的日志。
     *
     * @param contents 日志内容。
     */
    @JvmStatic
    fun w(vararg contents: Any?) {
        printLog(Log.WARN, DEFAULT_TAG, *contents)
    }

    /**
     * 使用指定标签记录 warn 级别的日志。
     *
     * @param tag      标签。
     * @param contents 日志内容。
     */
    @JvmStatic
    fun w(tag: String, vararg contents: Any?) {
        printLog(Log.WARN, tag, *contents)
    }

    /**
     * 使用默认标签记录 error 级别的日志。
     *
     * @param contents 日志内容。
     */
    @JvmStatic
    fun e(vararg contents: Any?) {
        printLog(Log.ERROR, DEFAULT_TAG, *contents)
    }

    /**
     * 使用指定标签记录 error 级别的日志。
     *
     * @param tag      标签。
     * @param contents 日志内容。
     */
    @JvmStatic
    fun e(tag: String, vararg contents: Any?) {
        printLog(Log.ERROR, tag, *contents)
    }

    /**
     * 使用默认标签记录 what a terrible failure 级别的日志。
     *
     * @param contents 日志内容。
     */
    @JvmStatic
    fun wtf(vararg contents: Any?) {
        printLog(Log.ASSERT, DEFAULT_TAG, *contents)
    }

    /**
     * 使用指定标签记录 what a terrible failure 级别的日志。
     *
     * @param tag      标签。
     * @param contents 日志内容。
     */
    @JvmStatic
    fun wtf(tag: String, vararg contents: Any?) {
        printLog(Log.ASSERT, tag, *contents)
    }


    // 内部方法
    private fun printLog(
        @LogLevel priority: Int,
        tag: String,
        vararg contents: Any?
    ) {
        // Checked first so that a disabled config skips the stack capture and all string building.
        if (!config.isEnabled()) return

        // A new Throwable records the current call stack without being thrown; the frames serve
        // both the caller lookup and formatStackTrace.
        val stackTrace = Throwable().stackTrace
        // Frame 0 is printLog and frame 1 is the public level method, so with offset 0, index 2 is
        // the code that called v/d/e and the others. The index is not bounds-checked, so an
        // offset past the end of the trace throws.
        val currentIndex = config.getStackOffset() + 2 // 调整偏移量
        val threadName = Thread.currentThread().name
        val contentInfo = formatArgs(*contents)

        val element = stackTrace[currentIndex]
        // The file name comes from the caller frame only, while threadName is the thread that
        // called the log method.
        val sourceName = getSourceFileName(element)
        // The block is a header line, a separator, frame lines starting with '|| at ', an inner
        // separator, the argument lines and a closing separator; for example, i("Tag", "a", 5)
        // puts '|| [0] a' and '|| [1] 5' between the last two separators.
        val callerInfo = ("FileName: " + sourceName
                + " , ThreadName: " + threadName + "\n"
                + "=====================================================================================\n"
                + formatStackTrace(stackTrace, currentIndex)
                + "||===================================================================================\n"
                + contentInfo
                + "=====================================================================================\n")

        // The whole block goes out in one call at the chosen priority, so it forms a single log
        // entry.
        Log.println(priority, tag, callerInfo)
    }

    /**
     * Numbers arguments from 0 in call order; no arguments gives an empty string, leaving nothing
     * between the inner and closing separators.
     */
    private fun formatArgs(vararg args: Any?): String {
        if (args.isNullOrEmpty()) {
            return ""
        }
        val result = StringBuilder()
        for ((index, arg) in args.withIndex()) {
            result.append("|| [")
                .append(index)
                .append("] ")
                .append(formatValue(arg))
                .append("\n")
        }
        return result.toString()
    }

    /**
     * Throwables become their full stack trace, Bitmaps add size and state flags, and object or
     * primitive arrays list their elements instead of the identity text toString gives.
     */
    private fun formatValue(value: Any?): String {
        val str = when (value) {
            null -> "null"
            is String -> value
            is Throwable -> Log.getStackTraceString(value)
            is Bitmap -> (value.toString() + "{ width = "
                    + value.width + " , height = "
                    + value.height + " , isRecycled = "
                    + value.isRecycled + " , isMutable = "
                    + value.isMutable + " }")

            is Array<*> -> value.contentToString()
            is LongArray -> value.contentToString()
            is IntArray -> value.contentToString()
            is ShortArray -> value.contentToString()
            is ByteArray -> value.contentToString()
            is CharArray -> value.contentToString()
            is BooleanArray -> value.contentToString()
            is DoubleArray -> value.contentToString()
            is FloatArray -> value.contentToString()
            else -> value.toString()
        }
        // Single-line text returns unchanged; otherwise every line after the first gets the '||
        // ' prefix so it stays inside the block's left border, e.g. "a\nb" becomes "a", a newline,
        // then "||     b".
        if (!str.contains('\n')) return str

        val lines = str.split("\n")
        val result = StringBuilder()
        result.append(lines[0])
        for (i in 1..<lines.size) {
            result.append("\n")
            result.append("||     ")
            result.append(lines[i])
        }
        return result.toString()
    }

    /**
     * Prefers the file name stored in the frame; without one, takes the class name after the last
     * dot, cuts it at the first '$' and appends '.java', so 'ads.utils.Foo$Bar' gives 'Foo.java'
     * even for Kotlin sources.
     */
    private fun getSourceFileName(element: StackTraceElement): String {
        val fileName = element.fileName
        if (fileName != null) {
            return fileName
        }

        val className = element.className
        val classNameParts = className.split("\\.".toRegex())
        var outerClassName = classNameParts.let { parts ->
            if (parts.isNotEmpty()) parts[parts.size - 1] else className
        }

        val innerClassIndex = outerClassName.indexOf('$')
        if (innerClassIndex != -1) {
            outerClassName = outerClassName.substring(0, innerClassIndex)
        }
        return "$outerClassName.java"
    }

    private fun formatStackTrace(stackTrace: Array<StackTraceElement>, currentIndex: Int): String {
        val depth = config.getStackDepth()

        if (depth <= 0) return ""

        // Depth 1 reads the single caller frame directly; larger depths stop at the end of the
        // trace, e.g. depth 5 with 3 frames left prints 3 lines.
        if (depth == 1) {
            return ("|| at " + stackTrace[currentIndex] + "\n")
        } else {
            val builder = StringBuilder()
            val end = (currentIndex + depth).coerceAtMost(stackTrace.size)
            for (i in currentIndex..<end) {
                builder.append("|| at ")
                    .append(stackTrace[i])
                    .append("\n")
            }
            return builder.toString()
        }
    }
}
