// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth, not served): a result as
// the SDK hands it to a TokenResultListener, in JSON (600000 token, 600001 page shown, 700000
// cancelled, ...).
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    private String vendorName;
    private String code;
    private String msg;
    private String carrierFailedResultData = "";
    private String requestId;
    private int requestCode;
    private String token;

    public static TokenRet fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        TokenRet ret = new TokenRet();
        ret.vendorName = o.optString("vendorName", null);
        ret.code = o.optString("code", null);
        ret.msg = o.optString("msg", null);
        ret.carrierFailedResultData = o.optString("carrierFailedResultData", "");
        ret.requestId = o.optString("requestId", null);
        ret.requestCode = o.optInt("requestCode", 0);
        ret.token = o.optString("token", null);
        return ret;
    }

    public String toJsonString() {
        try {
            return new JSONObject()
                    .put("vendorName", vendorName)
                    .put("code", code)
                    .put("msg", msg)
                    .put("carrierFailedResultData", carrierFailedResultData)
                    .put("requestId", requestId)
                    .put("requestCode", requestCode)
                    .put("token", token)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getVendorName() { return vendorName; }
    public void setVendorName(String vendorName) { this.vendorName = vendorName; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getCarrierFailedResultData() { return carrierFailedResultData; }
    public String getRequestId() { return requestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
    public int getRequestCode() { return requestCode; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
