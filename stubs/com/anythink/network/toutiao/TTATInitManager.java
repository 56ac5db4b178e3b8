// Stand-in for TopOn/AnyThink's Pangle adapter init manager (vendor SDK, not served): keeps the
// privacy controller it is given.
package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.TTCustomController;

public final class TTATInitManager {
    private static final TTATInitManager INSTANCE = new TTATInitManager();
    private TTCustomController ttCustomController;

    public static TTATInitManager getInstance() {
        return INSTANCE;
    }

    public TTCustomController getTtCustomController() {
        return ttCustomController;
    }

    public void setTtCustomController(TTCustomController controller) {
        this.ttCustomController = controller;
    }
}
