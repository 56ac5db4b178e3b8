package com.ralbenex.network;

import android.content.Context;

import com.belroro.tarotcard.R;

import java.io.IOException;

import core.CoreManager;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The network kernel's sender: posts a command's params (JSON text) to the command's path under
 * the app's server address and calls back, on the HTTP client's thread, OnNetRecv with the reply
 * or OnNetError when the server cannot be reached or answers an HTTP error. Needs
 * CoreManager.init first.
 */
public class NetProcesser {
    private static final NetProcesser instance = new NetProcesser();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();

    public static NetProcesser getInstance() {
        return instance;
    }

    public void sendData(final NetProCmd.CMD cmd, final int seq, String params, final NetProcCallBack callBack) {
        Context context = CoreManager.getInstance().getContext();
        // the V1 server address setting, read as app.net.ServerUrl does: the property, else the resource
        String base = System.getProperty("tarot.server.v1", context.getString(R.string.account_server_url));
        Request request = new Request.Builder().url(base + cmd.path).post(RequestBody.create(params, JSON)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.OnNetError(cmd.ordinal(), seq, error(-1, String.valueOf(e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    String body = r.body().string();
                    if (r.isSuccessful()) {
                        callBack.OnNetRecv(cmd.ordinal(), seq, body);
                    } else {
                        callBack.OnNetError(cmd.ordinal(), seq, error(r.code(), body));
                    }
                }
            }
        });
    }

    private static String error(int code, String message) {
        try {
            return new JSONObject().put("errCode", code).put("err", message).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
