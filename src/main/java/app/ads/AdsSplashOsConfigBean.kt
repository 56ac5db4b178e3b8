/*
 * Holds two splash display flags, full screen off and custom skip button on by default.
 */
package app.ads

data class AdsSplashOsConfigBean(var splashIsFullScreen: Boolean = false, var splashIsShowCustomSkipBtn: Boolean = true) {
    override fun toString(): String {
        return "ADSSplashOSConfigBean(splashIsFullScreen=$splashIsFullScreen, splashIsShowCustomSkipBtn=$splashIsShowCustomSkipBtn)"
	}
}
