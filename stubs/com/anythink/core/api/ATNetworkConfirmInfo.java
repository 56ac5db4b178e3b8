// Stand-in for TopOn/AnyThink's ATNetworkConfirmInfo (vendor SDK, not served).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
