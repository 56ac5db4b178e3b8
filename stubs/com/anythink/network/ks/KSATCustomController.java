// Stand-in for TopOn/AnyThink's Kuaishou adapter privacy controller (vendor SDK, not served).
package com.anythink.network.ks;

import com.kwad.sdk.api.KsCustomController;

public abstract class KSATCustomController {
    public boolean getCanReadICCID() {
        return false;
    }

    public boolean getCanReadMacAddress() {
        return false;
    }

    public boolean getCanReadNearbyWifiList() {
        return false;
    }

    public abstract KsCustomController getKsCustomeController();
}
