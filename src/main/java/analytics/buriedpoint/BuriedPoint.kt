/*
 * Collects analytics key/value pairs in a params map and hands the whole instance to a
 * BuriedPointSink. addParam joins its values with "&" in the buffer and stores the result under a
 * key; log uses eventId as that key, and setSource and addDetailParam store source and detail
 * entries and then submit. submit calls the sink's prepare and then clears params and buffer, so
 * one instance can be submitted many times; finish calls prepare and report, and also runs when a
 * supplied LifecycleOwner is destroyed. Most steps run inside runSafely, which prints and reports
 * exceptions instead of throwing them.
 */
package analytics.buriedpoint

import analytics.AnalyticsHelp
import analytics.BuriedPointSink
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 链式调用打点工具
 */
open class BuriedPoint {
    var eventId: String // 事件id
    private var sourceKey: String? = null //来源key；相当于父事件id
    private var detailKey: String? = null //常用的附加数据key
    private var source: String? = null //来源值；一般为父事件id
    private var listener: BuriedPointSink? = null
    /**
     * The same map object the constructor received; it can only be assigned there, and submit
     * empties it after each prepare.
     */
    var params: HashMap<String, Any>? = null
        private set
    /**
     * Scratch space that each addParam call clears and refills before it copies the joined text
     * into params.
     */
    var buffer: StringBuilder? = null
        private set

    /**
     * @param eventID 事件id
     */
    constructor(eventID: String) : this(null, null, eventID, null, null)

    /**
     * 这个构造方法带检查宿主生命周期，当宿主销毁时，将自动终止打点
     * @param activity 传入生命周期，可以是AppCompatActivity,也可以是Fragment,节点会检查声明周期，当宿主销毁时，自动销毁打点
     * @param eventID 事件id
     * @param params  参数
     * @param buffer 缓存
     */
    constructor(
        activity: LifecycleOwner?,
        listener: BuriedPointSink?,
        eventID: String,
        params: HashMap<String, Any>?,
        buffer: StringBuilder?
    ) {
        this.eventId = eventID
        // 封装初始化逻辑，并保证异常不会传播
        runSafely {
            // 传入生命周期时，在宿主销毁时终止打点并移除监听
            activity?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    // 宿主销毁时终止打点，并移除自身监听
                    finish()
                    // Removes the observer once it has run, so the owner's lifecycle no longer
                    // holds a reference to this point.
                    activity.lifecycle.removeObserver(this)
                }
            })
            // These assignments follow addObserver in the same runSafely block, so if registering
            // the observer throws, listener, params and buffer stay null and later calls record
            // nothing.
            this.listener = listener
            //收集各种参数
            this.params = params
            this.buffer = buffer
        }
    }


    /**
     * 追加参数
     */
    fun addParam(key: String, vararg msg: String): BuriedPoint {
        runSafely {
            // Both buffer and params must be set; with the one-argument constructor neither is, so
            // the call stores nothing.
            val buffer = this.buffer ?: return@runSafely
            val params = this.params ?: return@runSafely
            // 确保每次拼接都从空缓冲区开始，避免使用旧数据
            buffer.clear()
            for (p in msg) {
                buffer.append(p).append("&")
            }
            if (buffer.startsWith("&")) {
                buffer.deleteCharAt(0)
            }
            // Example: msg ("", "x") builds "&x&", and the edge trims leave "x"; an empty msg
            // stores "" under the key.
            if (buffer.endsWith("&")) {
                buffer.deleteCharAt(buffer.length - 1)
            }
            // 拼接后移除多余的连接符，保证参数格式整洁
            params[key] = buffer.toString().trimStart('&').trimEnd('&')
        }
        return this
    }

    /**
     * 埋点
     */
    fun log(vararg msg: String): BuriedPoint {
        // 以事件id为key追加参数，并统一进行异常保护
        runSafely {
            addParam(eventId, *msg)
        }
        return this
    }

    /**
     * 打点
     */
    private fun logWithDetail(
        sourceKey: String,
        sourceValue: String,
        vararg params: String
    ): BuriedPoint {
        runSafely {
            // With source "home", detailKey "d" and params ("42"), this stores {key: "42", d:
            // "home&42"}; an unset source is written as the text "null".
            addParam(sourceKey, *params)
            addParam(sourceValue, source ?: "null", *params).submit()
        }
        return this
    }

    /**
     * 添加详情信息
     * @param key 详情信息key
     * @param msg 详情信息入参
     */
    fun addDetailParam(
        key: String,
        vararg msg: String
    ): BuriedPoint {
        // If detailKey is unset, the exception is thrown here, outside runSafely, so it reaches
        // the caller.
        return logWithDetail(
            key,
            detailKey
                ?: throw NullPointerException("详情key detailKey为空，请先调用setSourceAndDetailKey方法设置详情key， 或者调用含有传入detailKey参数的函数"),
            *msg
        ).submit()
    }

    /**
     * 提交数据，但不会终止打点，后续可消费同一打点类多次，实现多次打点
     * 此方法仅消费完成了当前打点类整体内容，并未终止打点类内容
     */
    fun submit(): BuriedPoint {
        try {
            // Failures in prepare are logged and reported. params is then cleared in place, so
            // a listener must copy what it needs during prepare.
            listener?.prepare(this)
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsHelp.reportError(e)
        } finally {
            // 重置打点数据，确保后续链式调用无残留影响
            try {
                // Runs even when prepare threw; failures here are printed but not passed to
                // reportError.
                params?.clear()
                buffer?.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return this
    }

    /**
     * 终止打点
     */
    fun finish(): BuriedPoint {
        // Not wrapped in runSafely, so sink exceptions reach the caller, including the lifecycle
        // observer; params are not cleared here.
        listener?.prepare(this)
        listener?.report(this)
        return this
    }

    /**
     * sourceKey becomes setSource's key, and addDetailParam requires detailKey.
     */
    fun setSourceAndDetailKey(sourceKey: String, detailKey: String): BuriedPoint {
        this.sourceKey = sourceKey
        this.detailKey = detailKey
        return this
    }

    /**
     * 打点
     * @param sourceKey 来源descKey
     * @param sourceValue 来源desc
     * @param params 来源value(id)
     */
    private fun sourceBuriedPoint(
        sourceKey: String? = this.sourceKey,
        sourceValue: String,
        vararg params: String
    ): BuriedPoint {
        // Checked before runSafely, so setSource without a prior setSourceAndDetailKey throws to
        // the caller.
        if (sourceKey == null) {
            throw NullPointerException("来源key为空，请先调用setSourceAndDetailKey方法设置来源和详情key， 或者传入key参数")
        }
        // Stored before submitting, so later addDetailParam calls prefix their values with this
        // source.
        this.source = sourceValue
        runSafely {
            addParam(sourceKey, sourceValue, *params).submit()
        }
        return this
    }

    /**
     * 添加来源信息
     */
    open fun setSource(source: String, vararg msg: String): BuriedPoint {
        this.source = source
        sourceBuriedPoint(sourceKey, source, *msg)
        return this
    }

    /**
     * 安全执行打点操作的模板方法，统一捕获异常并输出日志
     */
    fun runSafely(block: () -> Unit) {
        // Only Exception subclasses are caught; Errors still propagate.
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsHelp.reportError(e)
        }
    }


    /**
     * 打点类的静态方法
     */
    companion object Factory {

        /**
         * 创建一个打点实例
         */
        fun create(): BuriedPoint {
            // The result has no sink, params or buffer, so its addParam and submit calls store and
            // send nothing.
            return BuriedPoint("")
        }
    }
}
