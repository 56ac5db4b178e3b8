package request;

import android.content.Context;

import app.account.AccountConfig;

import com.blankj.utilcode.util.AppUtils;
import com.ralbenex.kernel.CallbackHolder;
import com.ralbenex.kernel.NetRequest;
import com.ralbenex.network.NetProCmd;

import java.util.concurrent.atomic.AtomicInteger;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The update check through the network kernel: asks the server for this install's channel's latest
 * version and reports the answer (the reply's "data": lastVersion, isUpdate, updateDesc,
 * updateUrl, …) or the error through the Logger's message sink, on the network thread.
 */
public class UpdateRequest {
    private static final String TAG = "UpdateRequest";
    private static final AtomicInteger seq = new AtomicInteger();

    public static void send(Context context) throws JSONException {
        JSONObject params = new JSONObject()
                .put("channel", AccountConfig.getInstance().getAppInfo().getChannel())
                .put("packageName", context.getPackageName())
                .put("versionCode", AppUtils.getAppVersionCode());
        new NetRequest(NetProCmd.CMD.CHECK_UPDATE, seq.incrementAndGet(), TAG, "Update",
                new CallbackHolder(new UpdateRequest(), params)).send();
    }

    /** Called by NetRequest with the reply's errCode and err, and the whole reply. */
    public void onUpdateSuccess(JSONObject rsp, JSONObject body) {
        if (rsp.optInt("errCode") != 0) {
            Logger.message("update check failed: " + rsp);
        } else {
            Logger.message(String.valueOf(body.optJSONObject("data")));
        }
    }

    /** Called by NetRequest with the error (errCode, err) and the params sent. */
    public void onUpdateFailed(JSONObject error, JSONObject params) {
        Logger.message("update check failed: " + error);
    }
}
