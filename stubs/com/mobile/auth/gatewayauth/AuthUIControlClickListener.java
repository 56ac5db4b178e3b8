// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth, not served): clicks on the
// auth page's own controls (700000 back, 700002 login button, 700003 privacy checkbox, ...).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
