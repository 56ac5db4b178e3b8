// Stand-in for TopOn/AnyThink's Kuaishou adapter init manager (vendor SDK, not served): keeps
// the privacy controller it is given.
package com.anythink.network.ks;

public final class KSATInitManager {
    private static final KSATInitManager INSTANCE = new KSATInitManager();
    private KSATCustomController controller;

    public static KSATInitManager getInstance() {
        return INSTANCE;
    }

    public void setKSATCustomController(KSATCustomController controller) {
        this.controller = controller;
    }
}
