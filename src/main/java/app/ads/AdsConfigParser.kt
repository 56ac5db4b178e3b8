/*
 * Turns JSON text into an AdsTypeConfig by reading an "adsConfig" object and copying six optional
 * string keys and an optional "interstitialAdsConfig" object into it. Each key is read in its own
 * try, so a missing or unreadable key is logged and skipped while the rest still load. The result
 * is null only when the text is not valid JSON, lacks "adsConfig", or "adsConfig" is not an
 * object; otherwise a config is returned even if no key was found.
 */
package app.ads

import com.belroro.ads.AdLogger
import org.json.JSONObject

object AdsConfigParser {

    /**
     * For example {"adsConfig":{"hw":"a"}} returns a config with hw set to "a", the other fields
     * left as AdsTypeConfig constructs them, and one not-found log per missing key.
     */
    fun parseAdsConfig(json: String): AdsTypeConfig? {
        try {
            // Logs the whole input before parsing, whatever its content.
            AdLogger.log("开始解析json: $json")
            val obj = JSONObject(json)
            if (obj.has("adsConfig")) {
                // Throws into the outer catch if the value is not a JSON object, which gives null.
                val adsConfig = obj.getJSONObject("adsConfig")
                val adsTypeConfig = AdsTypeConfig()
                // The six string keys follow one pattern: has checks presence, and a failing
                // getString is caught locally so that field keeps its prior value.
                if (adsConfig.has("xiaomi")) {
                    try {
                        adsTypeConfig.xiaomi = adsConfig.getString("xiaomi")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AdLogger.log("json 解析 xiaomi 出错：${e.message}")
                    }
                } else {
                    AdLogger.log("json 解析未找到 xiaomi 节点")
                }
                if (adsConfig.has("oppo")) {
                    try {
                        adsTypeConfig.oppo = adsConfig.getString("oppo")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AdLogger.log("json 解析 oppo 出错：${e.message}")
                    }
                } else {
                    AdLogger.log("json 解析未找到 oppo 节点")
                }
                if (adsConfig.has("hw")) {
                    try {
                        adsTypeConfig.hw = adsConfig.getString("hw")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AdLogger.log("json 解析 hw 出错：${e.message}")
                    }
                } else {
                    AdLogger.log("json 解析未找到 hw 节点")
                }
                if (adsConfig.has("vivo")) {
                    try {
                        adsTypeConfig.vivo = adsConfig.getString("vivo")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AdLogger.log("json 解析 vivo 出错：${e.message}")
                    }
                } else {
                    AdLogger.log("json 解析未找到 vivo 节点")
                }
                if (adsConfig.has("flyme")) {
                    try {
                        adsTypeConfig.flyme = adsConfig.getString("flyme")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AdLogger.log("json 解析 flyme 出错：${e.message}")
                    }
                } else {
                    AdLogger.log("json 解析未找到 flyme 节点")
                }
                if (adsConfig.has("umeng")) {
                    try {
                        adsTypeConfig.umeng = adsConfig.getString("umeng")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AdLogger.log("json 解析 umeng 出错：${e.message}")
                    }
                } else {
                    AdLogger.log("json 解析未找到 umeng 节点")
                }
                if (adsConfig.has("interstitialAdsConfig")) {
                    try {
                        // If this value is not an object, the catch below runs before either field
                        // is set, so both stay unset.
                        val interstitialAdsConfigJson =
                            adsConfig.getJSONObject("interstitialAdsConfig")
                        // The raw object text is stored before its fields are parsed, so it is
                        // kept even when loadProgram or notLoadAfterSeveralTimesClose fail.
                        adsTypeConfig.interstitialAdsConfigJsonStr =
                            interstitialAdsConfigJson.toString()
                        val interstitialAdsConfig = InterstitialAdsConfig()
                        // Attached before its ints are read, so a failed read leaves the config
                        // attached with that field at its default.
                        adsTypeConfig.interstitialAdsConfig = interstitialAdsConfig
                        try {
                            // getInt throws when the key is missing or its value can't be read as
                            // an int; each int has its own try so one failing does not stop the
                            // other.
                            interstitialAdsConfig.loadProgram =
                                interstitialAdsConfigJson.getInt("loadProgram")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            AdLogger.log("json 解析 loadProgram 出错：${e.message}")
                        }
                        try {
                            interstitialAdsConfig.notLoadAfterSeveralTimesClose =
                                interstitialAdsConfigJson.getInt("notLoadAfterSeveralTimesClose")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            AdLogger.log("json 解析 notLoadAfterSeveralTimesClose 出错：${e.message}")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AdLogger.log("json 解析 interstitialAdsConfig 出错：${e.message}")
                    }
                } else {
                    AdLogger.log("json 解析未找到 interstitialAdsConfig 节点")
                }
                return adsTypeConfig
            } else {
                AdLogger.log("json 解析未找到 adsConfig 节点")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AdLogger.log("json 解析出错：${e.message}")
        }
        return null
    }

}
