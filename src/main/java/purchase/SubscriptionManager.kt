/*
 * Gathers subscription records from several payment channels at once, keeps only the active ones,
 * turns each into a SubscriptionItem, and sends a cancel request to the channel call that matches
 * an item's subType. queryAllSubscriptions runs four async tasks inside one coroutineScope and
 * awaits them all. It appends the backend lists first, then adds SDK records whose productId the
 * Huawei backend list lacks, then filters with isActive and converts with buildItem.
 * cancelSubscription checks the outTradeNo, subscriptionId and purchaseToken fields that buildItem
 * copied from the records. Building an item for a record without a subject needs a context from
 * AccountConfig.
 */
package purchase

import account.manager.AccountManagerDispatcher2
import account.services.v2.OrderServicesV2
import androidx.core.content.ContextCompat
import app.account.AccountConfig
import app.account2.AccountFacade
import app.util.Logger
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.SubStateData
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 订阅管理器
 *
 * 统一管理所有订阅类型的查询、归一化和取消操作。
 * 提供跨渠道的统一订阅查询和取消能力。
 *
 * 使用方式：
 * ```
 * val allSubs = SubscriptionManager.queryAllSubscriptions()
 * allSubs.forEach { sub ->
 *     val result = SubscriptionManager.cancelSubscription(sub)
 * }
 * ```
 */
object SubscriptionManager {
    const val TAG = "SubscriptionManager"

    /**
     * 统一订阅条目
     *
     * 屏蔽各渠道响应差异，提供统一的字段接口。
     * 各渠道的具体字段通过 subType + 相关字段组合表达，
     * 取消时由 [cancelSubscription] 内部根据 subType 自动分发。
     */
    data class SubscriptionItem(
        /** 渠道类型：ali（支付宝）/ xm（小米）/ hw（华为后端）/ hw_sdk（华为SDK） */
        val subType: String,

        /** 商品ID */
        val productId: String,

        /** 订阅状态：NORMAL / SUBSCRIBE_PERIOD / SUBSCRIBE_PERIOD_GRACE 等 */
        val subStatus: String,

        /** 小米渠道：订单交易号（取消订阅时必需） */
        val outTradeNo: String? = null,

        /** 华为渠道：华为侧订阅ID（取消订阅时必需） */
        val subscriptionId: String? = null,

        /** 华为渠道：购买令牌（取消订阅时必需） */
        val purchaseToken: String? = null,

        /** 产品显示名称 */
        val productName: String? = null,

        /** 渠道显示标签 */
        val displayName: String = when (subType) {
            "ali" -> "支付宝"
            "xm" -> "小米"
            "hw", "hw_sdk" -> "华为"
            else -> "未知"
        }
    )

    // ========================================================================
    // 查询：多渠道 + 去重 + 状态过滤
    // ========================================================================

    /**
     * 查询所有渠道的有效订阅（并发）
     *
     * 自动并发请求支付宝、小米、华为后端、华为SDK，合并并过滤状态：
     * - 支付宝/华为：NORMAL 视为有效
     * - 小米：SUBSCRIBE_PERIOD / SUBSCRIBE_PERIOD_GRACE 视为有效
     *
     * 华为渠道存在后端查询和SDK查询两个来源，会自动按 productId 去重，
     * 优先保留后端来源的数据，SDK 仅补充后端没有的 productId。
     *
     * 游客状态（未登录）：跳过后端请求，仅查询华为SDK（设备级记录，无需服务端凭证）。
     *
     * @return 已过滤、去重的订阅列表
     */
    suspend fun queryAllSubscriptions(): List<SubscriptionItem> = coroutineScope {
        // Login is judged only by a non-blank token. When there is none, the three backend tasks
        // return empty lists at once, so a guest gets only SDK results.
        val isLoggedIn = !AccountFacade.token.isNullOrBlank()

        // Phase 1 — 并发发起需要登录态的后端渠道（ali / xm / hw_server）
        val aliDeferred = async {
            if (!isLoggedIn) return@async emptyList()
            try {
                // getOrNull turns a failed Result into null, and a null data list also ends in an
                // empty list. Exceptions are caught and logged inside the task, so one failing
                // channel does not cancel the scope's other tasks.
                OrderServicesV2.ralreVoQuerys(false).getOrNull()?.data
                    ?.map { it.copy(subType = "ali") } ?: emptyList()
            } catch (e: Exception) {
                Logger.info("SubscriptionManager ralreVoQuerys error: ${e.message}")
                emptyList()
            }
        }

        val miDeferred = async {
            if (!isLoggedIn) return@async emptyList()
            try {
                OrderServicesV2.miSubQuerys(false).getOrNull()?.data
                    ?.map { it.copy(subType = "xm") } ?: emptyList()
            } catch (e: Exception) {
                Logger.info("SubscriptionManager miSubQuerys error: ${e.message}")
                emptyList()
            }
        }

        val hwServerDeferred = async {
            if (!isLoggedIn) return@async emptyList()
            try {
                OrderServicesV2.hwSubQuerys(false).getOrNull()?.data
                    ?.map {
                        // The Huawei backend reports status as a code. Only "0" becomes "NORMAL"
                        // and any other value becomes null, which isActive rejects; for example,
                        // subStatus "1" becomes null and the record is dropped.
                        it.copy(
                            subStatus = if (it.subStatus == "0") "NORMAL" else null,
                            subType = "hw"
                        )
                    } ?: emptyList()
            } catch (e: Exception) {
                Logger.info("SubscriptionManager hwSubQuerys error: ${e.message}")
                emptyList()
            }
        }

        // 华为SDK查询不依赖登录态，与其他渠道并发执行
        val hwSdkDeferred = async {
            try {
                // Unlike the backend tasks, this one assigns no subType. These records pass
                // isActive only if they already carry "hw" or "hw_sdk".
                AccountManagerDispatcher2.getInstance().queryActiveSubscriptions()
            } catch (e: Exception) {
                Logger.info("SubscriptionManager hwSdk queryActiveSubscriptions error: ${e.message}")
                emptyList()
            }
        }

        // All four tasks are already running, so awaiting them one after another takes about as
        // long as the slowest one.
        val aliList = aliDeferred.await()
        val miList = miDeferred.await()
        val hwServerList = hwServerDeferred.await()
        val hwSdkList = hwSdkDeferred.await()

        Logger.debug("SubscriptionManager hwServerList: $hwServerList")
        Logger.debug("SubscriptionManager hwSdkList: $hwSdkList")

        // The order of these additions sets the output order: ali, then xm, then Huawei backend,
        // then the SDK extras.
        val allSubs = mutableListOf<SubStateData>()
        allSubs.addAll(aliList)
        allSubs.addAll(miList)

        // 后端华为数据优先
        allSubs.addAll(hwServerList)

        // 用SDK补充后端没有的华为订阅
        val serverHwProductIds = hwServerList.mapNotNull { it.productId }.toSet()
        // The set holds every backend productId, including those whose status was nulled above. An
        // SDK record for such a product is therefore left out too, even though the backend record
        // is filtered away later.
        Logger.debug("SubscriptionManager serverHwProductIds: $serverHwProductIds")
        // SDK records with a null productId are skipped. For example, backend {"p1"} and SDK
        // records p1 and p2 add only p2. Repeats within one list are not removed.
        hwSdkList.orEmpty().forEach { sdkItem ->
            val pid = sdkItem.productId ?: return@forEach
            if (pid !in serverHwProductIds) {
                allSubs.add(sdkItem)
            }
        }

        // 统一过滤有效状态 + 归一化为 SubscriptionItem
        allSubs
            .filter { isActive(it) }
            .mapNotNull { buildItem(it) }
    }

    /**
     * 判断单条订阅记录是否有效
     *
     * - ali: subStatus == "NORMAL"
     * - xm: subStatus 为 SUBSCRIBE_PERIOD 或 SUBSCRIBE_PERIOD_GRACE
     * - hw/hw_sdk: subStatus == "NORMAL"
     */
    private fun isActive(data: SubStateData): Boolean {
        // A null status is never active, whatever the channel.
        val status = data.subStatus ?: return false
        return when (data.subType) {
            "ali" -> status == "NORMAL"
            "xm" -> status in listOf("SUBSCRIBE_PERIOD", "SUBSCRIBE_PERIOD_GRACE")
            "hw", "hw_sdk" -> status == "NORMAL"
            else -> false
        }
    }

    /** 缺少 productId 或 subType 的记录返回 null */
    private fun buildItem(data: SubStateData): SubscriptionItem? {
        // A record missing productId or subType yields null and is dropped by mapNotNull. A null
        // status becomes an empty string, although the earlier filter has already required a
        // non-null one.
        val pid = data.productId ?: return null
        val st = data.subType ?: return null
        val ss = data.subStatus ?: ""
        return SubscriptionItem(
            subType = st,
            productId = pid,
            subStatus = ss,
            outTradeNo = data.outTradeNo,
            subscriptionId = data.subscriptionId,
            purchaseToken = data.purchaseToken,
            productName = data.subject ?: localizePeriod(pid)
        )
    }

    /** 按文本中的周期关键字取本地化名称，未匹配时原样返回 */
    private fun localizePeriod(period: String): String {
        // The checks run in order, so the first keyword found wins. "vip_month" gives the month
        // string, an id holding both "month" and "year" also gives month, and "annual_pro" gives
        // year.
        val p = period.lowercase()
        val res = when {
            p.contains("week") -> R.string.bgas_sub_period_week
            p.contains("month") -> R.string.bgas_sub_period_month
            p.contains("year") || p.contains("annual") -> R.string.bgas_sub_period_year
            p.contains("quarter") || p.contains("season") -> R.string.bgas_sub_period_quarter
            else -> null
        }
        return if (res != null) {
            // Needs the context held by AccountConfig; the fallback path returns the text
            // unchanged without touching it.
            ContextCompat.getString(AccountConfig.getInstance().requireContext(), res)
        } else period
    }

    // ========================================================================
    // 取消：统一入口，内部按 subType 自动分发
    // ========================================================================

    /**
     * 取消指定订阅
     *
     * 内部根据 [SubscriptionItem.subType] 自动选择对应渠道的取消接口，
     * 无需调用方手动判断类型。
     *
     * @param item 通过 [queryAllSubscriptions] 获取的统一订阅条目
     * @return 取消结果，成功为 BaseModel，失败为异常
     */
    suspend fun cancelSubscription(item: SubscriptionItem): Result<BaseModel> {
        // These subType strings must match the ones stamped during the query. Any other value
        // fails locally without a network call.
        return when (item.subType) {
            "ali" -> OrderServicesV2.aliUnSub(item.productId)
            "xm" -> {
                // 小米取消需要 outTradeNo
                val outTradeNo = item.outTradeNo
                // A missing or blank trade number fails here with Result.failure instead of
                // sending an incomplete request.
                if (outTradeNo.isNullOrBlank()) {
                    Result.failure(Exception("小米取消订阅缺少 outTradeNo"))
                } else {
                    OrderServicesV2.miUnSub(item.productId, outTradeNo)
                }
            }
            "hw" -> {
                val subId = item.subscriptionId
                val token = item.purchaseToken
                if (subId.isNullOrBlank() || token.isNullOrBlank()) {
                    Result.failure(Exception("华为取消订阅缺少 subscriptionId 或 purchaseToken"))
                } else {
                    OrderServicesV2.hwUnSub(subId, token)
                }
            }
            "hw_sdk" -> {
                // SDK-sourced items use the same hwUnSub call as backend Huawei items; only the
                // failure message differs.
                val subId = item.subscriptionId
                val token = item.purchaseToken
                if (subId.isNullOrBlank() || token.isNullOrBlank()) {
                    Result.failure(Exception("华为SDK取消订阅缺少 subscriptionId 或 purchaseToken"))
                } else {
                    OrderServicesV2.hwUnSub(subId, token)
                }
            }
            else -> Result.failure(Exception("未知的订阅类型: ${item.subType}"))
        }
    }
}
