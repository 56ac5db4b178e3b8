package com.ralbenex.kernel;

import org.json.JSONObject;

/**
 * What a NetRequest reports to: the object whose "on" + name + "Success"/"Failed" methods get the
 * reply, and the params sent.
 */
public class CallbackHolder {
    public Object callback;
    public JSONObject params;

    public CallbackHolder(Object callback, JSONObject params) {
        this.callback = callback;
        this.params = params;
    }

    public CallbackHolder(CallbackHolder other) {
        this(other.callback, other.params);
    }

    public void clear() {
        callback = null;
        params = null;
    }
}
