/*
 * Forwards each BuriedPointListener callback to every listener in the companion Registry, in the
 * order they were added. The registry is one list shared by all dispatcher instances, so add and
 * clear affect every dispatcher. Each forwarding method wraps its whole loop in runSafely: when
 * one listener throws, the exception is printed and reported, and the loop ends without calling
 * the listeners after it for that event.
 */
package analytics.buriedpoint

import analytics.AnalyticsHelp
import analytics.BuriedPointListener

/**
 * 多渠道打点调度器。
 *
 * 通过内部 registry 伴生对象维护所有已注册的 [BuriedPointListener]，
 * 并对外提供安全的转发方法。每次转发都被 `try/catch` 保护，异常不会抛给调用方。
 */
class BuriedPointDispatcher : BuriedPointListener {

    /**
     * 全局监听器注册表。
     */
    companion object Registry {
        /**
         * An ArrayList with no locking; changing it while a forwarding loop iterates makes the
         * iterator throw ConcurrentModificationException, which runSafely catches.
         */
        private var listeners = mutableListOf<BuriedPointListener>()
        fun add(point: BuriedPointListener) {
            // Duplicates are kept, so a listener added twice receives each event twice.
            listeners.add(point)
        }

        /**
         * 清空已注册的监听器。
         */
        fun clear() {
            // Empties the list for all dispatchers, so later events reach no listener until new
            // ones are added.
            listeners.clear()
        }
    }

    override fun reportRegister(userID: String) {
        runSafely {
            // 安全转发注册事件到全部监听器
            for (listener in listeners) {
                listener.reportRegister(userID)
            }
        }
    }

    override fun reportLogin(userID: String) {
        runSafely {
            // 安全转发登录成功事件到全部监听器
            for (listener in listeners) {
                listener.reportLogin(userID)
            }
        }
    }

    override fun reportPayment(userID: String, orderID: String, productName: String, currencyAmount: String) {
        runSafely {
            // 安全转发支付成功事件到全部监听器
            for (listener in listeners) {
                listener.reportPayment(userID, orderID, productName, currencyAmount)
            }
        }
    }

    /**
     * The dispatcher holds no state of its own; start and stop only pass the call on to each
     * listener.
     */
    override fun stop() {
        runSafely {
            // 安全调度终止事件到全部监听器
            for (listener in listeners) {
                listener.stop()
            }
        }
    }

    override fun reportLogout(userID: String) {
        runSafely {
            // 安全转发退出事件到全部监听器
            for (listener in listeners) {
                listener.reportLogout(userID)
            }
        }
    }

    override fun start() {
        runSafely {
            // 安全调度开启事件到全部监听器
            for (listener in listeners) {
                listener.start()
            }
        }
    }

    override fun reportOrder(userID: String, orderID: String, productName: String, currencyAmount: String) {
        runSafely {
            // 安全转发下单事件到全部监听器
            for (listener in listeners) {
                listener.reportOrder(userID, orderID, productName, currencyAmount)
            }
        }
    }

    /**
     * 通用的异常保护包装，捕获异常后打印并上报，不向外抛出。
     */
    fun runSafely(block: () -> Unit) {
        // Only Exception subclasses are caught; Errors still reach the caller.
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsHelp.reportError(e)
        }
    }
}
