/*
 * Sends one JSON request through the NetProcesser singleton and routes the reply back to a
 * callback object by reflection. send does nothing unless the holder has both a callback and
 * params. On a reply, the anonymous NetProcCallBack builds a method name from name, "on" + name +
 * "Success" or "on" + name + "Failed", finds that method among those declared on the callback's
 * class taking two JSONObjects, and invokes it. The static getters expose a request's tag, name
 * and holder.
 */
package com.ralbenex.kernel;

import android.util.Log;

import com.ralbenex.network.NetProCmd;
import com.ralbenex.network.NetProcCallBack;
import com.ralbenex.network.NetProcesser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class NetRequest {
    private NetProCmd.CMD cmd;
    private int seq;
    private String tag;
    private String name;
    /**
     * Shared with the network callback below; OnNetRecv calls clear() on it when a reply arrives,
     * so each handler first takes a copy.
     */
    private CallbackHolder holder;

    public NetRequest(NetProCmd.CMD cmd, int seq, String tag, String name, CallbackHolder callbackHolder) {
        this.cmd = cmd;
        this.seq = seq;
        this.tag = tag;
        this.name = name;
        holder = callbackHolder;
    }

    public void send() throws JSONException {
        if (null == this.holder.callback || null == this.holder.params) {
            return;
        }
        // cmd and seq go to the processor unchanged; the params are sent as their JSON text.
        NetProcesser.getInstance().sendData(this.cmd, this.seq, this.holder.params.toString(), new NetProcCallBack() {
            @Override
            public void OnNetError(int i, int i1, String s) {
                Log.d(tag, name + " OnNetError: " + s);
                // Works on a copy; unlike OnNetRecv, this handler does not call clear() on the
                // shared holder.
                CallbackHolder cHolder = new CallbackHolder(holder);
                if (null == cHolder.callback) {
                    Log.d(tag, name +  " OnNetError: cookie callback is null");
                }
                if (null == cHolder.callback) {
                    Log.d(tag, name +  " OnNetError: callback is null");
                } else {
                    // Example: name "Login" looks up onLoginFailed(JSONObject, JSONObject).
                    String recvFailed = "on" + name + "Failed";
                    Class c = cHolder.callback.getClass();

                    try {
                        // The error text must itself parse as JSON; otherwise the JSONException is
                        // logged and no handler runs.
                        JSONObject jsonRsp = new JSONObject(s);
                        // getDeclaredMethod sees only methods declared on the callback's own
                        // class, not inherited ones, and needs the exact two-JSONObject signature.
                        Method method = c.getDeclaredMethod(recvFailed, JSONObject.class, JSONObject.class);
                        if (null == method) {
                            Log.d(tag, name +  " get method failed func null");
                        } else {
                            Log.d(tag, name +  " get method failed func " + method.getName());
                            // The failure handler receives the parsed error first and the original
                            // request params second.
                            method.invoke(cHolder.callback, jsonRsp, cHolder.params);
                            Log.d(tag, name + " OnNetRecv seq = ");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d(tag, name + " OnNetRecv json exception ");
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                        Log.d(tag, name + " OnNetRecv: get suc function failed");
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        Log.d(tag, name + " OnNetRecv: illegal access");
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                        Log.d(tag, name + " OnNetRecv: invacation target error");
                    }
                }
            }

            @Override
            public void OnNetRecv(int i, int i1, String s) {
                Log.d(tag, name + " OnNetRecv: " + s);
                CallbackHolder cHolder = new CallbackHolder(holder);
                // The copy is taken before clear() so this handler keeps the callback and params
                // it needs.
                holder.clear();
                if (null == cHolder.callback) {
                    Log.d(tag, name +  " OnNetRecv: callback is null");
                    return;
                }
                // Example: name "Login" looks up onLoginSuccess(JSONObject, JSONObject).
                String recvSuccess = "on" + name + "Success";
                Class c = cHolder.callback.getClass();
                JSONObject body = null;
                try {
                    JSONObject jsonRsp = new JSONObject(s);
                    JSONObject rsp = new JSONObject();
                    // Both errCode and err must be present; getInt and getString throw
                    // JSONException otherwise, and then no handler is invoked.
                    int err = jsonRsp.getInt("errCode");
                    String errStr = jsonRsp.getString("err");
                    rsp.put("errCode", err);
                    rsp.put("err", errStr);
                    body = jsonRsp;
                    Method method = c.getDeclaredMethod(recvSuccess, JSONObject.class, JSONObject.class);
                    if (null == method) {
                        Log.d(tag, name + " get method success func null");
                    } else {
                        Log.d(tag, name +  " get method success func " + method.getName());
                        // The success handler receives a new object holding only errCode and err
                        // first, and the whole parsed response second.
                        method.invoke(cHolder.callback, rsp, body);
                        Log.d(tag, name + " OnNetRecv seq = ");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(tag, name +  " OnNetRecv json exception ");
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    Log.d(tag, name +  " OnNetRecv: get suc function failed");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    Log.d(tag, name +  " OnNetRecv: illegal access");
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    Log.d(tag, name +  " OnNetRecv: invacation target error");
                }
            }
        });
    }

    /**
     * Static accessors that read a request's private fields without instance getters.
     */
    public static String getTag(NetRequest request) {
        return request.tag;
    }

    public static String getName(NetRequest request) {
        return request.name;
    }

    public static CallbackHolder getHolder(NetRequest request) {
        return request.holder;
    }
}
