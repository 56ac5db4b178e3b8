// Stand-in for UMeng share's UMShareAPI (not served). No WeChat sign-in can run here: a request
// for platform info reports, at once, the outcome a test set through setStandInAuthResult (the
// user data map), setStandInAuthError or setStandInAuthCancel; with none set it reports a cancel.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private static Map<String, String> authResult;
    private static Throwable authError;

    private UMShareConfig shareConfig;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** The next sign-ins complete with this user data (keys such as openid, accessToken, name). */
    public static void setStandInAuthResult(Map<String, String> data) {
        authResult = data;
        authError = null;
    }

    /** The next sign-ins fail with this error. */
    public static void setStandInAuthError(Throwable error) {
        authResult = null;
        authError = error;
    }

    /** The next sign-ins are cancelled by the user. */
    public static void setStandInAuthCancel() {
        authResult = null;
        authError = null;
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (authResult != null) {
            listener.onComplete(platform, 2, authResult);
        } else if (authError != null) {
            listener.onError(platform, 2, authError);
        } else {
            listener.onCancel(platform, 2);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
