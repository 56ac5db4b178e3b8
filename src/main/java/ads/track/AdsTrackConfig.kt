package ads.track

/**
 * 广告追踪配置实体类
 *
 * @param openDouYing 是否开启抖音广告追踪
 * @param openVivo 是否开启VIVO广告追踪
 * @param openOppo 是否开启OPPO广告追踪
 * @param openHuawei 是否开启Huawei广告追踪
 * @param huaweiAppID 华为应用ID
 */
data class AdsTrackConfig(
    val openDouYing: Boolean,
    val openVivo: Boolean,
    val openOppo: Boolean,
    val openHuawei: Boolean,
    val huaweiAppID: String? = null,
)
