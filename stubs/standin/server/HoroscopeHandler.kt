/*
 * Stand-in of the horoscope service the app asks through api.ApiClient (not the real service): it
 * answers GET /star?star=<sign key>&period=<day|tomorrow|week|month|year> with
 * {"code":0,"msg":"success","data":{...}}, the data being the fields app.ads2.TarotDialogs hands
 * to FortuneConstellationFragment, in the order that fragment reads them. The values are computed
 * from the sign and the period (the same request always gets the same answer). An unknown sign or
 * period gets code 400.
 */
package standin.server

import org.json.JSONObject

object HoroscopeHandler {

    /** Sign keys as the app sends them, with the names the texts use. */
    private val SIGNS = linkedMapOf(
        "baiyang" to "白羊座", "jinniu" to "金牛座", "shuangzi" to "双子座", "juxie" to "巨蟹座",
        "shizi" to "狮子座", "chunv" to "处女座", "tiancheng" to "天秤座", "tianxie" to "天蝎座",
        "sheshou" to "射手座", "mojie" to "摩羯座", "shuiping" to "水瓶座", "shuangyu" to "双鱼座"
    )
    private val PERIODS = linkedMapOf(
        "day" to "今日", "tomorrow" to "明日", "week" to "本周", "month" to "本月", "year" to "今年"
    )
    private val COLORS = listOf("红色", "橙色", "金色", "绿色", "青色", "蓝色", "紫色", "白色", "银色", "黑色")
    private val TIMES = listOf("上午9:00-11:00", "中午11:00-13:00", "下午13:00-15:00", "下午15:00-17:00",
        "傍晚17:00-19:00", "晚上19:00-21:00")
    private val WEEKDAYS = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    private val MOODS = listOf("平稳", "顺利", "起伏", "上升", "有小阻碍", "大有可为")

    fun answer(request: StandInServer.Req): StandInServer.Resp {
        val sign = request.query("star")
        val period = request.query("period")
        val body = if (sign in SIGNS && period in PERIODS) {
            JSONObject().put("code", 0).put("msg", "success").put("data", JSONObject(fortune(sign!!, period!!) as Map<*, *>))
        } else {
            JSONObject().put("code", 400).put("msg", "unknown star or period: $sign $period")
        }
        return StandInServer.Resp(200, "application/json; charset=utf-8", body.toString())
    }

    /** The horoscope of one sign for one period, keyed as the app reads it. */
    fun fortune(sign: String, period: String): LinkedHashMap<String, String> {
        val name = SIGNS.getValue(sign)
        val periodName = PERIODS.getValue(period)
        val seed = (sign + "/" + period).hashCode()
        fun pick(salt: Int, n: Int) = Math.floorMod(seed * 31 + salt * 7919, n)
        val signNames = SIGNS.values.toList()
        val map = LinkedHashMap<String, String>()
        map["dGrxz2"] = signNames[pick(1, 12)]
        map["dLuckyDirection1"] = when (period) {
            "week" -> WEEKDAYS[pick(2, 7)]
            "month", "year" -> signNames[pick(2, 12)]
            else -> TIMES[pick(2, TIMES.size)]
        }
        map["dLuckyColor3"] = if (period == "month") "${name}本月容易急躁，${MOODS[pick(3, MOODS.size)]}时宜放慢脚步。"
            else COLORS[pick(3, COLORS.size)]
        map["dLuckyNum4"] = (1 + pick(4, 9)).toString()
        map["dDayNotice5"] = "${name}${periodName}${MOODS[pick(5, MOODS.size)]}，注意作息。"
        // Day to month rate 1..5 stars; the year rates 0..100 (the app divides by 20).
        val scale = if (period == "year") 101 else 5
        val base = if (period == "year") 0 else 1
        map["dLoveStar"] = (base + pick(6, scale)).toString()
        map["dWorkStar"] = (base + pick(7, scale)).toString()
        map["dSummaryStar"] = (base + pick(8, scale)).toString()
        map["dMoneyStar"] = (base + pick(9, scale)).toString()
        map["dWorkTxt"] = "${name}${periodName}工作运势${MOODS[pick(10, MOODS.size)]}。"
        map["dGeneralTxt"] = "${name}${periodName}整体运势${MOODS[pick(11, MOODS.size)]}。"
        map["dMoneyTxt"] = "${name}${periodName}财运运势${MOODS[pick(12, MOODS.size)]}。"
        map["dLoveTxt"] = "${name}${periodName}爱情运势${MOODS[pick(13, MOODS.size)]}。"
        return map
    }
}
