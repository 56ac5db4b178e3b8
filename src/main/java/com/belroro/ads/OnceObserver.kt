/*
 * Wraps an Observer<Int> and passes every status value to it. Once a value of -1 or 1 arrives, it
 * removes itself from the LiveData and clears the adInfo's initObserver.
 */
package com.belroro.ads

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belroro.ads.AdLogger.AdInfo

class OnceObserver(private val observer: Observer<Int>, private val liveData: MutableLiveData<Int>,private val adInfo: AdInfo) : Observer<Int> {
    fun onceChanged(t: Int) {
        observer.onChanged(t)


        if(t == -1 || t == 1){ //如果是最终状态（成功/失败），取消观察
            liveData.removeObserver(this)

            //清理运行时状态
            adInfo.initObserver = null

        }
    }

    override fun onChanged(t: Int) {
        onceChanged(t)
    }

}
