package ui.splash

import com.kwad.sdk.api.KsCustomController

/** Kuaishou privacy controller: the app keeps the SDK's defaults. */
class KsCustomControllerImpl : KsCustomController()
