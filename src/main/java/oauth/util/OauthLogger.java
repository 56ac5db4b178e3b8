package oauth.util;

import android.util.Log;

/**
 * The OAuth helpers' log: writes a caught exception with its stack trace.
 */
public class OauthLogger {

    private static final String TAG = "Oauth";

    public static void logException(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
