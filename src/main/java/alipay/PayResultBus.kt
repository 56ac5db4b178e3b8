package alipay

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * WeChat Pay's result channel: WXPayEntryActivity posts the result code of a payment (-2
 * cancelled, -1 failed, 0 paid), WechatPurchase observes it. An observer gets only the codes
 * posted after it was added, never one left over from an earlier payment.
 */
class PayResultBus private constructor() {

    private val handler = Handler(Looper.getMainLooper())

    private val results = ResultLiveData()

    val liveData: LiveData<Int> get() = results

    /** Posts code on the main thread after delayMillis. */
    fun postDelay(code: Int, delayMillis: Long) {
        handler.postDelayed({ results.post(code) }, delayMillis)
    }

    private class ResultLiveData : LiveData<Int>() {
        private var posted = 0
        private val wrappers = HashMap<Observer<in Int>, Observer<Int>>()

        fun post(code: Int) {
            posted++
            value = code
        }

        override fun observeForever(observer: Observer<in Int>) {
            val from = posted
            val wrapper = Observer<Int> { if (posted > from) observer.onChanged(it) }
            wrappers[observer] = wrapper
            super.observeForever(wrapper)
        }

        override fun removeObserver(observer: Observer<in Int>) {
            wrappers.remove(observer)?.also { super.removeObserver(it) } ?: super.removeObserver(observer)
        }
    }

    companion object {
        val instance: PayResultBus by lazy { PayResultBus() }
    }
}
