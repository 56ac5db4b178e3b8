package app.remote

import com.ralbenex.accountservices.remote.bean.AppConfig
import com.ralbenex.accountservices.remote.bean.AppConfigBean
import com.ralbenex.accountservices.remote.bean.AppConfigDataBean
import com.ralbenex.accountservices.remote.bean.HWPdsBean
import com.ralbenex.accountservices.remote.bean.UninstallMenuDiscountBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object RemoteConfig {
    // 自定义渠道名称映射表
    private val channelAliases = mapOf(
        "umeng" to "qq"
    )
    private var configHolder: RemoteConfigInitializer? = null

    private var allProductIdsCache: MutableList<String>? = null

    // 好评返回的字符串值
    var goodReputation: String? = null
        private set

    private var prePdsIds: MutableList<String>? = null
    private var subPdsIds: MutableList<String>? = null

    /**
     * This is read inside the coroutine started by init, so set it before calling init.
     */
    private var dataBeanClass: Class<out AppConfigDataBean>? = null

    fun <T : AppConfigDataBean> setDataBeanClass(classParam: Class<T>) {
        this.dataBeanClass = classParam
    }

    fun getBaseRoot(): String? {
        return configHolder?.remoteBean?.data?.baseRoot
    }

    val appConfigBean: AppConfigBean?
        get() {
            return configHolder?.appConfigBean
        }

    //这个类用来排序的
    internal class SortByPdsKey : Comparator<HWPdsBean?> {
        /**
         * A missing or non-numeric sort becomes Int.MAX_VALUE, so such items go last; e.g. "2",
         * null, "1" sorts to "1", "2", null.
         */
        override fun compare(o1: HWPdsBean?, o2: HWPdsBean?): Int {
            val index01 = o1?.sort?.let { str ->
                str.toIntOrNull() ?: Int.MAX_VALUE
            } ?: Int.MAX_VALUE
            val index02 = o2?.sort?.let { str ->
                str.toIntOrNull() ?: Int.MAX_VALUE
            } ?: Int.MAX_VALUE
            return index01.compareTo(index02)
        }
    }

    /**
     * 获取 subPds 和 prePds 中所有的商品id（按 sort 排序），没有数据时返回 null
     */
    val allProductIds: MutableList<String>?
        get() {
            // The list is built once and then reused; later calls return the same list.
            if (allProductIdsCache == null) {
                // 原有数据
                val allRemoteData: MutableList<HWPdsBean> = mutableListOf()
                // subPds are added before prePds, and sortedWith is stable, so on equal sort keys
                // subPds entries come first.
                configHolder?.remoteBean?.data?.memUIConfig?.huaweiProductConfig?.subPds?.let {
                    allRemoteData.addAll(it)
                }
                configHolder?.remoteBean?.data?.memUIConfig?.huaweiProductConfig?.prePds?.let {
                    allRemoteData.addAll(it)
                }
                // An empty result is not cached, so the next call tries to build the list again.
                if (allRemoteData.isEmpty()) {
                    return allProductIdsCache
                }
                val sortData = allRemoteData.sortedWith(SortByPdsKey())
                allProductIdsCache = mutableListOf<String>()
                sortData.forEach {
                    // Entries without a product_id are dropped.
                    it.product_id?.let { productId ->
                        allProductIdsCache?.add(productId)
                    }
                }
            }
            return allProductIdsCache
        }

    val isLoginBeforeMemPage: Boolean
        get() {
            return configHolder?.remoteBean?.data?.memUIConfig?.loginBeforeMemPage ?: false
        }

    fun getAutoOpen(): Int {
        // Returns -1 when no value is configured.
        return configHolder?.remoteBean?.data?.memUIConfig?.autoOpen ?: -1
    }

    fun isBackBtnVisible(): Boolean {
        // Defaults to visible when no value is configured.
        return configHolder?.remoteBean?.data?.memUIConfig?.backBtnVisible ?: true
    }

    /**
     * 渠道名映射，没有配置映射时返回原渠道名
     */
    fun mapChannel(sourceChannel: String): String {
        // For example, "umeng" becomes "qq"; channels without an alias pass through unchanged.
        return channelAliases[sourceChannel] ?: sourceChannel
    }

    internal class SortByPrePdsKey : Comparator<HWPdsBean?> {
        override fun compare(o1: HWPdsBean?, o2: HWPdsBean?): Int {
            val index01 = o1?.sort?.let { str ->
                str.toIntOrNull() ?: Int.MAX_VALUE
            } ?: Int.MAX_VALUE
            val index02 = o2?.sort?.let { str ->
                str.toIntOrNull() ?: Int.MAX_VALUE
            } ?: Int.MAX_VALUE
            return index01.compareTo(index02)
        }
    }

    internal class SortBySubPdsKey : Comparator<HWPdsBean?> {
        override fun compare(o1: HWPdsBean?, o2: HWPdsBean?): Int {
            val index01 = o1?.sort?.let { str ->
                str.toIntOrNull() ?: Int.MAX_VALUE
            } ?: Int.MAX_VALUE
            val index02 = o2?.sort?.let { str ->
                str.toIntOrNull() ?: Int.MAX_VALUE
            } ?: Int.MAX_VALUE
            return index01.compareTo(index02)
        }
    }

    // prePds 的 product_id 集合
    fun getPrePdsIds(): MutableList<String>? {
        if (prePdsIds == null) {
            val originData = configHolder?.remoteBean?.data?.memUIConfig?.huaweiProductConfig?.prePds
            // A null prePds leaves the cache null and is retried on the next call; an empty prePds
            // caches an empty list.
            originData?.let {
                val sortData = it.sortedWith(SortByPrePdsKey())
                prePdsIds = mutableListOf<String>()
                sortData.forEach {
                    it.product_id?.let { productId ->
                        prePdsIds?.add(productId)
                    }
                }
            }
        }
        return prePdsIds
    }

    // subPds 的 product_id 集合
    fun getSubPdsIds(): MutableList<String>? {
        if (subPdsIds == null) {
            val originData = configHolder?.remoteBean?.data?.memUIConfig?.huaweiProductConfig?.subPds
            originData?.let {
                val sortData = it.sortedWith(SortBySubPdsKey())
                subPdsIds = mutableListOf<String>()
                sortData.forEach {
                    it.product_id?.let { productId ->
                        subPdsIds?.add(productId)
                    }
                }
            }
        }
        return subPdsIds
    }

    fun <T : AppConfigDataBean> getAppConfig(): AppConfig<T>? {
        // The cast is unchecked: T must match the class given to setDataBeanClass.
        return configHolder?.appConfig as AppConfig<T>?
    }

    fun getUninstallMenuDiscount(): UninstallMenuDiscountBean? {
        return configHolder?.appConfigBean?.data?.uninstallMenuDiscount
    }

    fun init(
        appName: String, channelName: String,
        isCN: Boolean, scope: CoroutineScope,
        callBack: (Boolean) -> Unit
    ) {
        configHolder = RemoteConfigInitializer()

        // This runs synchronously, before the network requests are launched.
        configHolder?.loadCachedRemoteBean()

        scope.launch(Dispatchers.IO) {
            val fillChannel = mapChannel(channelName)
            // This request uses the aliased channel, while requestAppConfig below gets the raw
            // channelName.
            val isSucceed = configHolder?.requestData(
                appName,
                fillChannel
            )
            val remoteSubRegion = if (isCN) "domestic" else "foreign"
            configHolder?.requestAppConfig(appName, remoteSubRegion, channelName, dataBeanClass)
            // Only the result of requestData is reported; a null holder counts as failure.
            callBack.invoke(isSucceed ?: false)
        }
    }

    fun initGoodReputation(
        appName: String,
        scope: CoroutineScope,
        callBack: (String?) -> Unit
    ) {
        scope.launch(Dispatchers.IO) {
            // Yields null when init has not been called.
            val goodString = configHolder?.requestGood(appName)
            goodReputation = goodString
            callBack.invoke(goodString)
        }
    }
}
