// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth, not served): the app's
// hook on its own auth page layout, called with the inflated view when the page opens.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }
}
