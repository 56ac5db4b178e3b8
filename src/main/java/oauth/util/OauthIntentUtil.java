/*
 * OAuth helpers that convert dp to pixels and build result Intents. Each result Intent carries a
 * JSON string under "extra_oauth_result_json" holding a numeric code and an optional message.
 */
package oauth.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;

import org.json.JSONException;
import org.json.JSONObject;

public class OauthIntentUtil {



    public static int dpToPx(Context context, float dp) {
        // The cast drops the fraction instead of rounding, so 3dp at density 1.5 gives 4.5 and
        // becomes 4; DisplayUtils.dpToPx rounds the same input to 5.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }


    public static Intent createCodeIntent(int code){
      return   createResultIntent(code,"");
    }

    public static Intent createResultIntent(int code,String msg) {
        Intent mIntent = new Intent();

        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            // A null or empty msg leaves the key out, so createCodeIntent(7) produces {"code":7}.
            if (!TextUtils.isEmpty(msg)) json.put("msg", msg);
        } catch (JSONException e) {
            // A JSON failure is only logged, and the Intent still receives whatever keys were
            // already put.
            OauthLogger.logException(e);
        }

        mIntent.putExtra("extra_oauth_result_json", json.toString());

        return mIntent;
    }


}
