package sysalio.techonly.sdk.welcome

import sysalio.techonly.sdk.dd.SplashScreenFragment
import sysalio.techonly.sdk.minifragment.ScreenController

/**
 * The home screen while the app registers the device at start: the splash screen with its loading
 * indicator, until MainViewModel replaces it with the home screen or a lock screen.
 */
class WelcomeScreenController : ScreenController() {

    override fun onStart() {
        getScreenController()?.showFragment(SplashScreenFragment(), false, false)
    }
}
