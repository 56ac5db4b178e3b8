package com.ralbenex.commonbase.utils

import com.jeremyliao.liveeventbus.core.Observable

/**
 * Posts the Boolean true on a bus typed Any, for channels whose event is only a signal.
 */
fun Observable<Any>.postTrue() = this.post(true)
