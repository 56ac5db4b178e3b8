package ui.splash

import androidx.annotation.DrawableRes

/** The app logo the ad welcome page shows under its splash ad (0: none set). */
object LogoConfig {
    @DrawableRes
    private var logoRes = 0

    fun setLogoResId(@DrawableRes resId: Int) {
        logoRes = resId
    }

    fun logoResId(): Int = logoRes
}
