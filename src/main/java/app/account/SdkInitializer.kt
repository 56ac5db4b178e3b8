/*
 * Drives start-up of the account layer in two stages. init2 prepares storage, service modules,
 * purchase scopes and the privacy helper, and requests remote config while privacy is not yet
 * agreed. agreePrivacyInit then runs the work that must wait for the user's consent. Modules are
 * found through ServiceLoaderProvider and called in load order. Two atomic flags make each stage
 * run once and let agreePrivacyInit check that init2 came first. A reputation dialog requested
 * before consent is parked in pendingAction until that consent arrives.
 */
package app.account

import analytics.AnalyticsHelp
import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.account2.AccountFacade
import app.account3.AccountDataMeterImpl
import app.grade.GradeHelper
import app.util.Logger
import app.util.ServiceLoaderProvider
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.interfaces.IInit
import com.ralbenex.accountservices.interfaces.IRemoteConfig
import com.blankj.utilcode.util.DeviceUtils
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean
import purchase2.PurchaseManager
import purchase3.PurchaseProxy
import purchase3.PurchaseScope
import purchase3.PurchaseUtil

/**
 * 初始化器
 */
class SdkInitializer(
    val host: AccountConfig,
    val privacyManager: PrivacyConfig
) {
    /**
     * Set by the first init2 call, so later calls see true and return at once.
     */
    private val initStarted = AtomicBoolean(false)
    private val privacyAgreed = AtomicBoolean(false)
    /**
     * Holds at most one deferred action, and a newer reputation result replaces an older one.
     */
    private var pendingAction: (() -> Unit)? = null

    /**
     * Set only by loadRemoteConfig, to the first IRemoteConfig service found; it stays null when
     * none is registered.
     */
    var remoteConfig: IRemoteConfig? = null
        private set

    /**
     * 初始化
     *
     * @param context 上下文
     * @param callback 回调
     * @param reputationCallback 信誉回调
     */
    fun init2(
        context: Context,
        callback: ((Boolean) -> Unit)? = null,
        reputationCallback: ((String) -> Unit)? = null
    ) {
        if (!initStarted.compareAndSet(false, true)) return

        Logger.info("start as init ")
        val safeContext = context.getApplicationContext()
        val app = safeContext as? Application
            ?: throw IllegalArgumentException("AccountConfig.init() requires an Application context")
        // Fails here, before storage or modules are touched, when no privacy name was set.
        val name = privacyManager.requirePrivacyName()
        host.setContext(safeContext)
        initMmkv(app)
        initModules(app)
        AnalyticsHelp.initProviders(safeContext)
        loadPurchaseInit()
        // Must run before loadRemoteConfig, which reads the helper that this call creates.
        privacyManager.init(app, name)
        if (!host.isPrivacyAgreed()) {
            loadRemoteConfig(name, callback, reputationCallback)
        }
        JniLib.openNative(safeContext)

        Logger.info("init success ")
    }

    private fun onRemoteConfigResult(config: IRemoteConfig, callback: ((Boolean) -> Unit)?, result: Boolean) {
        Logger.info("request remote config success $result")
        try {
            val config2 = host.getActivityConfig()
            // Only non-empty remote lists replace the local product ids, so an empty or missing
            // list keeps the configured ones.
            if (!config.getHwSubPds().isNullOrEmpty()) {
                Logger.info("has sub pd config")
                config.getHwSubPds()?.toMutableList().let { config2.setSubPdIds(it) }
            }
            if (!config.getHwPrePds().isNullOrEmpty()) {
                Logger.info("has per pd config")
                config.getHwPrePds()?.toMutableList().let { config2.setPrePdIds(it) }
            }
            if (!config.getHwAllPds().isNullOrEmpty()) {
                config.getHwAllPds()?.toMutableList().let { config2.setAllPdIds(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ServiceLoaderProvider.loadServices(IInit::class.java).forEach { init ->
            init.requestRemoteConfig(result)
        }
        callback?.invoke(result)
    }

    private fun onGoodReputationResult(callback: ((String) -> Unit)?, config: String?) {
        val reputation = GradeHelper.parseConfig(config)
        if (GradeHelper.shouldShowGrade(reputation)) {
            if (privacyAgreed.get()) {
                GradeHelper.startGradeDialogTask(host.requireContext(), reputation)
            } else {
                // 未同意隐私前先保存，同意后再执行
                pendingAction = { GradeHelper.startGradeDialogTask(host.requireContext(), reputation) }
            }
        }
        Logger.info("request good reputation success ")
        // A null config is passed on as an empty string.
        callback?.invoke(config ?: "")
    }

    /**
     * Activity级别的SDK初始化
     *
     * @param activity 当前Activity实例
     */
    fun initActivity(activity: Activity) {
        Logger.info("activity init")
        // Called for each Activity, unlike initModules, which passes the Application once from
        // init2.
        for (init in ServiceLoaderProvider.loadServices(IInit::class.java)) {
            init.init(activity)
        }
    }

    /**
     * 检测应用更新
     * 依次交给各模块处理，直到有模块处理为止
     *
     * @param activity 宿主Activity
     * @param showNotification 传给各模块的更新参数
     * @param callback 检测结果回调
     */
    fun checkAppUpdate(activity: ComponentActivity, showNotification: Boolean, callback: (Boolean) -> Unit) {
        Logger.info("checkAppUpdate")
        for (init in ServiceLoaderProvider.loadServices(IInit::class.java)) {
            // The first module that returns true ends the search; if none does, this method never
            // calls callback itself.
            if (init.checkUpdateApp(activity, showNotification, callback)) break
        }
    }

    fun agreePrivacyInit(application: Application) {
        if (!privacyAgreed.compareAndSet(false, true)) return
        if (!initStarted.get()) {
            throw RuntimeException("Call order incorrect, please call init() first!!!!")
        }
        // Runs the parked reputation dialog, if there is one, before the modules get their consent
        // call.
        pendingAction?.invoke()
        for (init in ServiceLoaderProvider.loadServices(IInit::class.java)) {
            init.needAgreePrivacyInit(application)
        }
        JniLib.agreeToPrivacy(application)
        // The device model is recorded only on the first or fourth app entry, and only if none is
        // stored yet. The value joins maker and model with a bar, so maker A and model B give
        // "A|B".
        if (AccountFacade.enterAppCount == 1 || AccountFacade.enterAppCount == 4) {
            val model = AccountFacade.deviceModel
            if (model.isNullOrEmpty()) {
                AccountFacade.setDeviceModel(DeviceUtils.getManufacturer() + "|" + DeviceUtils.getModel())
            }
        }

        Logger.logAll("mac->${AccountFacade.macAddress}", "androidID->${AccountFacade.androidId}", "deviceModel->${AccountFacade.deviceModel}")
        Logger.info("init after agree privacy")
    }

    fun initModules(application: Application) {
        for (init in ServiceLoaderProvider.loadServices(IInit::class.java)) {
            init.init(application)
        }
    }

    /**
     * Each PurchaseScope is registered, and its purchaseClass is merged into the UI mode. A mode
     * of exactly 1 is replaced, not ORed. Example: mode 1 with purchaseClasses 2 then 4 gives 2,
     * then 2 or 4 = 6.
     */
    fun loadPurchaseInit() {
        val uiConfig = host.getUiConfig()
        for (scope in ServiceLoaderProvider.loadServices(PurchaseScope::class.java)) {
            Logger.info("load purchase init ${scope.purchaseClass()}")
            PurchaseManager.register(scope)
            val combinedPayChannels = if (uiConfig.mode == 1) {
                scope.purchaseClass()
            } else {
                uiConfig.mode or scope.purchaseClass()
            }
            uiConfig.setMode(combinedPayChannels)
        }
        for (proxy in ServiceLoaderProvider.loadServices(PurchaseProxy::class.java)) {
            Logger.logAll("oppo->4", "huawei->7", "xiaomi->3", "vivo->5", "ali->1", "wx->2")
            Logger.info("load purchase init ${proxy.payMethod()}")
            PurchaseUtil.instance.registerProxy(proxy, uiConfig)
        }
    }

    fun loadRemoteConfig(privacyName: String, callback: ((Boolean) -> Unit)? = null, reputationCallback: ((String) -> Unit)? = null) {
        val helper = privacyManager.getPrivacyHelper()
        val isChineseLocaleValue = privacyManager.isChineseLocaleValue()
        // Only the first registered IRemoteConfig is used. With none registered, neither callback
        // passed to init2 is ever invoked.
        ServiceLoaderProvider.loadServices(IRemoteConfig::class.java).firstOrNull()?.let { config ->
            Logger.info("load remote config init ")
            this.remoteConfig = config
            Logger.info("channel is " + helper.channel + " ")
            // Both requests run in the process lifecycle scope, so they are not tied to any
            // Activity.
            config.init(
                privacyName,
                helper.channel,
                isChineseLocaleValue,
                ProcessLifecycleOwner.get().lifecycleScope
            ) { result -> onRemoteConfigResult(config, callback, result) }
            config.initGoodReputation(privacyName, ProcessLifecycleOwner.get().lifecycleScope) { hasGoodReputation ->
                onGoodReputationResult(reputationCallback, hasGoodReputation)
            }
        }
    }

    fun initMmkv(application: Application) {
        // MMKV is initialized before the data meter is installed, and init2 calls this before the
        // modules are initialized.
        MMKV.initialize(application)
        AccountFacade.setAccountDataMeter(AccountDataMeterImpl())
    }

}
