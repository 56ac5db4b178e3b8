package app.account;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.activity.ComponentActivity;

import com.ralbenex.accountservices.interfaces.IRemoteConfig;
import com.tencent.mmkv.MMKV;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The account SDK's configuration and its entry: the host app fills the sub-configs, then calls
 * init (start), agreePrivacy (after the user's consent) and withActivity (per screen), which
 * hand on to the SdkInitializer.
 */
public final class AccountConfig {

    public static final AccountConfig instance = new AccountConfig();

    public static AccountConfig getInstance() {
        return instance;
    }

    private Context context;
    private boolean initialized;
    private boolean privacyAgreed;
    private boolean logEnabled;
    private int processMode;
    private int themeColor = 0xFF333955;
    private String appId = "";
    private String uuid = "";
    private String packageChannel = "";
    private account.manager.LoginUiConfig callback;

    private final PrivacyConfig privacyConfig = new PrivacyConfig();
    private final PurchaseConfig activityConfig = new PurchaseConfig();
    private final LoginPageConfig loginActivityConfigHolder = new LoginPageConfig();
    private final UserSettingActivityBuilder settingConfig = new UserSettingActivityBuilder();
    private final PermissionConfig permissionConfig = new PermissionConfig();
    private final EnabledFlags enabledFlags = new EnabledFlags();
    private final ThirdPartyConfig thirdPartyConfig = new ThirdPartyConfig(enabledFlags);
    private final AccountUiConfig uiConfig = new AccountUiConfig();
    private final SdkInitializer initializer = new SdkInitializer(this, privacyConfig);

    private AccountConfig() {
    }

    /**
     * Sets the SDK up at the application's start. The context and the stores follow the
     * application given; the set-up itself runs once.
     */
    public void init(Application application) {
        initialized = true;
        setContext(application);
        MMKV.initialize(application);
        initializer.init2(application, null, null);
    }

    /** Runs the set-up that waits for the user's consent to the privacy policy. */
    public void agreePrivacy(Application application) {
        privacyAgreed = true;
        initializer.agreePrivacyInit(application);
    }

    /** Lets every module set itself up for this activity. */
    public AccountConfig withActivity(Activity activity) {
        initializer.initActivity(activity);
        return this;
    }

    public void checkUpdateApp(ComponentActivity activity, boolean showNotification, Function1<? super Boolean, Unit> callback) {
        initializer.checkAppUpdate(activity, showNotification, callback::invoke);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context requireContext() {
        if (context == null) {
            throw new IllegalStateException("AccountConfig is not initialized, call init() first");
        }
        return context;
    }

    public AccountConfig setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public AccountConfig withProcessMode(int processMode) {
        this.processMode = processMode;
        return this;
    }

    /** The account server's own services are used; while false, an AccountSession module is. */
    public boolean isEnabled() {
        return true;
    }

    /** Whether the texts are shown in Chinese. */
    public boolean isInfoReady() {
        return privacyConfig.isChineseLocaleValue();
    }

    public AccountConfig setPrivacyName(String privacyName) {
        privacyConfig.setPrivacyName2(privacyName);
        return this;
    }

    public String getPrivacyName() {
        return privacyConfig.getServiceDesc();
    }

    public String getSignContractName() {
        return privacyConfig.getEmail();
    }

    public int getThemeColor() {
        return themeColor;
    }

    public String getAppId() {
        return appId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPackageChannel() {
        return packageChannel;
    }

    /** The Aliyun number-auth secret (AUTH_SECRET) that the one-key login page needs. */
    public AccountConfig setPackageChannel(String packageChannel) {
        this.packageChannel = packageChannel;
        return this;
    }

    /** The one-key login page's look (LoginAuthBase's subclass reads it when the page opens). */
    public account.manager.LoginUiConfig getCallback() {
        return callback;
    }

    public void setCallback(account.manager.LoginUiConfig callback) {
        this.callback = callback;
    }

    public IRemoteConfig getRemoteConfig() {
        return initializer.getRemoteConfig();
    }

    public ThirdPartyCredentials getPayProvider() {
        return thirdPartyConfig.getWeChatCredentials();
    }

    public ThirdPartyConfig getThirdPartyConfig() {
        return thirdPartyConfig;
    }

    public AppConfig2 getAppInfo() {
        return privacyConfig.getPrivacyHelper();
    }

    public PrivacyConfig getPrivacyConfig() {
        return privacyConfig;
    }

    public EnabledFlags getEnabledFlags() {
        return enabledFlags;
    }

    public AccountUiConfig getUiConfig() {
        return uiConfig;
    }

    public PurchaseConfig getActivityConfig() {
        return activityConfig;
    }

    public LoginPageConfig getLoginActivityConfigHolder() {
        return loginActivityConfigHolder;
    }

    public UserSettingActivityBuilder getSettingConfig() {
        return settingConfig;
    }

    public PermissionConfig getPermissionConfig() {
        return permissionConfig;
    }
}
