// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth, not served). No carrier
// can be asked here, so the stand-in lets the one-key login run: pre-login succeeds, getLoginToken
// "opens" the auth page (a plain dialog holding the app's registered layout, handed to the app's
// view delegate, above the SDK's own login button) and reports 600001 (page shown); a tap on the
// login button reports 600000 with a carrier token that the stand-in server accepts. Results
// arrive on the main thread, as the SDK's do.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PhoneNumberAuthHelper {
    /** The carrier token of this device's number. */
    public static final String STAND_IN_TOKEN = "standin-onekey-token";
    private static final String VENDOR = "standin";

    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener authListener;
    private ActivityResultListener activityResultListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig authUIConfig;
    private String authSDKInfo;
    private boolean useDayLight;
    private boolean landscapeFullScreen;
    private boolean expandCheckedScope;
    private Dialog page;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String secret) {
        authSDKInfo = secret;
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    public void setActivityResultListener(ActivityResultListener listener) {
        activityResultListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /**
     * Empty because this stub keeps no view or privacy-page configs. The SDK removes the configs
     * that were registered through its matching add methods.
     */
    public void removeAuthRegisterViewConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void removePrivacyRegisterXmlConfig() {
    }

    public void setAuthPageUseDayLight(boolean use) {
        useDayLight = use;
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
        landscapeFullScreen = keep;
    }

    public void expandAuthPageCheckedScope(boolean expand) {
        expandCheckedScope = expand;
    }

    /**
     * The timeout is ignored, and onTokenFailed is never called. The SDK's pre-login asks the
     * carrier and can report a failure.
     */
    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        reporter.info("accelerateLoginPage");
        main.post(() -> listener.onTokenSuccess(VENDOR));
    }

    public void getLoginToken(Context context, int timeout) {
        reporter.info("getLoginToken");
        main.post(() -> {
            if (!(context instanceof Activity)) {
                deliver(false, "600002", "唤起授权页失败", null);
                return;
            }
            openPage((Activity) context);
            deliver(true, "600001", "唤起授权页成功", null);
        });
    }

    /**
     * Always succeeds with the fixed token after one main-thread post, whatever the timeout. The
     * SDK asks the carrier for this token and can fail.
     */
    public void getVerifyToken(int timeout) {
        reporter.info("getVerifyToken");
        main.post(() -> deliver(true, "600000", "获取token成功", STAND_IN_TOKEN));
    }

    public void hideLoginLoading() {
        // The stand-in's page shows no loading.
    }

    public void quitLoginPage() {
        main.post(() -> {
            if (page != null) {
                page.dismiss();
                page = null;
            }
        });
    }

    private void openPage(Activity activity) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        if (!xmlConfigs.isEmpty()) {
            AuthRegisterXmlConfig config = xmlConfigs.get(xmlConfigs.size() - 1);
            View custom = LayoutInflater.from(activity).inflate(config.getLayoutId(), content, false);
            content.addView(custom);
            if (config.getDelegate() != null) {
                config.getDelegate().setRootView(custom);
                config.getDelegate().onViewCreated(custom);
            }
        }
        TextView button = new TextView(activity);
        Object text = authUIConfig == null ? null : authUIConfig.get("logBtnText");
        button.setText(text == null ? "本机号码一键登录" : text.toString());
        button.setOnClickListener(v -> deliver(true, "600000", "获取token成功", STAND_IN_TOKEN));
        content.addView(button);
        if (page != null) {
            page.dismiss();
        }
        page = new Dialog(activity);
        page.setContentView(content);
        page.show();
    }

    private void deliver(boolean success, String code, String msg, String token) {
        TokenRet ret = new TokenRet();
        ret.setVendorName(VENDOR);
        ret.setCode(code);
        ret.setMsg(msg);
        ret.setRequestId(UUID.randomUUID().toString());
        ret.setToken(token);
        TokenResultListener listener = authListener;
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onTokenSuccess(ret.toJsonString());
        } else {
            listener.onTokenFailed(ret.toJsonString());
        }
    }
}
