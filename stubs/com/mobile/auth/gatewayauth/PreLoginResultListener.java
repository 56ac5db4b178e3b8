// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth, not served): the result of
// a pre-login (accelerateLoginPage).
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
