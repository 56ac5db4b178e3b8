package com.ralbenex.accountservices.grade

import androidx.annotation.Keep

/**
 * 好评弹窗配置参数
 * @property functionStartNum Int 启动次数
 * @property timeOn Long 应用使用时长
 * @property open Boolean 电量开关
 * @property probability Int 机会概率
 * @property popUpTiming Boolean 默认展示开关
 * @property popUpTimingPlan String 弹出时机方案
 * @property popUpTimingCount Int 弹窗数量限制
 * @property thatLaterClicks Boolean 点击稍后继续弹开关
 * @property thatLaterClicksPlan String 点击稍后继续弹方案
 * @property thatLaterClicksCount 点击稍后继续弹出次数
 */
@Keep
data class GoodReputationBean(
    var functionStartNum: Int = 2,
    var timeOn: Long = 50L,
    var open: Boolean = false,
    var probability: Int = 100,
    var popUpTiming: Boolean = false,
    var popUpTimingPlan: String = "",
    var popUpTimingCount: Int = 0,
    var thatLaterClicks: Boolean = false,
    var thatLaterClicksPlan: String = "",
    var thatLaterClicksCount: Int = 0
)
