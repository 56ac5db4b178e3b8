// Stand-in for Kuaishou's privacy controller (vendor SDK, not served): the app overrides nothing.
package com.kwad.sdk.api;

public abstract class KsCustomController {
}
