/*
 * Fetches remote config, app-config data and a good-reputation string through RemoteServices, and
 * writes each non-null result into one MMKV store. When a request later returns nothing, the
 * stored copy is read back instead. Results stay in remoteBean, appConfigBean and appConfig for
 * later reads. getAppConfig has data only after requestAppConfig has parsed a document on the
 * custom-class path. isCacheEnabled gates the cache fallback only inside requestAppConfig.
 */
package app.remote

import com.ralbenex.accountservices.remote.bean.AppConfig
import com.ralbenex.accountservices.remote.bean.AppConfigBean
import com.ralbenex.accountservices.remote.bean.AppConfigDataBean
import com.ralbenex.accountservices.remote.bean.RemoteBean
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import org.json.JSONObject

class RemoteConfigInitializer {
    companion object {
        //设置内置远程配置存储空间名
        const val CONFIG_STORE_ID = "bgas_remote_config"
    }

    /**
     * 内部封装的远程配置数据库
     */
    val store: MMKV = MMKV.mmkvWithID(CONFIG_STORE_ID)
    /**
     * 内部封装的远程配置数据
     */
    var remoteBean: RemoteBean? = null
        private set

    // 软件在线查询服务配置信息
    var appConfigBean: AppConfigBean? = null
        private set

    private var appConfig: AppConfig<AppConfigDataBean>? = null

    // 默认不开启缓存
    var isCacheEnabled = false

    /**
     * 开启缓存
     */
    fun enableCache() {
        isCacheEnabled = true
    }

    // 强类型适配，该方法需要调用 requestAppConfig 接口后调用
    fun <T : AppConfigDataBean> getAppConfig(): AppConfig<T>? {
        return appConfig?.let {
            // The cast is unchecked, so T must match the class given to requestAppConfig; a
            // mismatch shows up only when the data is read.
            it as AppConfig<T>
        }
    }

    /**
     * 异步请求远程数据库信息
     */
    suspend fun requestData(appName: String, channelName: String): Boolean {
        // 远程查询服务
        if (!requestRemote(appName, channelName)) {
            // 读取本地缓存
            loadCachedRemoteBean()
        }
        // The cache is read whenever the remote call fails, whatever isCacheEnabled says, so true
        // may mean either fresh or cached data.
        return remoteBean != null
    }

    /**
     * 请求软件在线查询信息
     * 如果不传入自定义数据类的Class，则会使用默认的AppConfigBean进行解析
     * 如果传入了一个继承自AppConfigDataBean的自定义数据类的Class，则会使用该类解析data字段。
     */
    suspend fun requestAppConfig(
        appName: String,
        region: String,
        channelName: String,
        customAppConfigDataClass: Class<out AppConfigDataBean>?
    ) {
        if (customAppConfigDataClass == null) {
            // 默认的AppConfigBean
            appConfigBean = RemoteServices.queryAppConfig(appName, region, channelName)
            if (appConfigBean == null) {
                if (isCacheEnabled) {
                    // With caching off, a failed query leaves appConfigBean null even when an
                    // older copy is stored.
                    appConfigBean = store.decodeParcelable("app_config", AppConfigBean::class.java)
                }
            } else {
                store.encode("app_config", appConfigBean)
            }
        } else {
            try {
                val jsonStr =
                    RemoteServices.queryCustomAppConfigJsonStr(appName, region, channelName)
                jsonStr?.let { store.encode("app_config_json", it) }
                // A fresh string wins. With no response and caching off, the method returns and
                // appConfig keeps its previous value.
                val cacheJsonStr = jsonStr ?: if (isCacheEnabled) {
                    store.decodeString("app_config_json", null)
                } else {
                    return
                }

                if (cacheJsonStr == null) {
                    return
                }

                // Only the "data" object is mapped onto the custom class; the full document is
                // parsed again into AppConfigBean below.
                val dataObject = JSONObject(cacheJsonStr)
                    .getJSONObject("data").toString()
                val dataBean = Gson().fromJson(dataObject, customAppConfigDataClass)
                appConfig = AppConfig(dataBean)
                appConfigBean = Gson().fromJson(cacheJsonStr, AppConfigBean::class.java)
            } catch (e: Exception) {
                // A missing "data" key or malformed JSON ends here. If the second parse fails,
                // appConfig is already replaced while appConfigBean keeps its old value.
                e.printStackTrace()
            }
        }
    }

    /**
     * 异步请求好评数据
     */
    suspend fun requestGood(appName: String): String? {
        val goodCode = RemoteServices.queryGoodReputation(appName)?.string()
        goodCode?.let { store.encode("good", it) }
        // Falls back to the stored code whenever the request or its body yields null, with no
        // isCacheEnabled check.
        return goodCode ?: getGoodReputation()
    }

    /**
     * 获取好评数据
     */
    fun getGoodReputation(): String? {
        return store.decodeString("good")
    }

    /**
     * 读取缓存
     */
    fun loadCachedRemoteBean() {
        remoteBean = store.decodeParcelable("config", RemoteBean::class.java)
    }

    /**
     * 远程查询服务
     */
    private suspend fun requestRemote(appName: String, channelName: String): Boolean {

        //预防无网or请求失败用于次优先级初始化
        remoteBean = RemoteServices.queryConfig(appName, channelName)
        // remoteBean is overwritten even with null, so on failure the cache load in requestData
        // decides the final value.
        remoteBean?.also { store.encode("config", it) }
        return remoteBean != null
    }

}
