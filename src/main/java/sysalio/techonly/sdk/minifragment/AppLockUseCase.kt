package sysalio.techonly.sdk.minifragment

import sysalio.techonly.sdk.applock.AppLockFragment
import sysalio.techonly.sdk.applock.LockScreenError
import sysalio.techonly.sdk.navigation.Availability
import kotlin.reflect.KClass

/**
 * Shows the lock screen of one [LockScreenError] (maintenance, outdated app, no internet, ...) in
 * place of every other screen. Its confirm button reports the error to the error listener, which
 * decides what to do (e.g. retry).
 */
class AppLockUseCase : ScreenController() {

    private var error: LockScreenError = LockScreenError.SOMETHING_WENT_WRONG
    private var errorListener: ((LockScreenError) -> Unit)? = null

    fun setError(error: LockScreenError) {
        this.error = error
    }

    fun getError(): LockScreenError = error

    fun setErrorListener(listener: ((LockScreenError) -> Unit)?) {
        errorListener = listener
    }

    override fun onStart() {
        getScreenController()?.let { screen ->
            screen.clearScreensStack()
            screen.showFragment(
                AppLockFragment.newInstance(
                    AppLockFragment.AppLockScreenConfig(
                        lockType = error,
                        appLockScreenDisplaySettings = AppLockFragment.createDisplaySettings(error)
                    )
                ),
                false,
                false
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Availability> createListener(listenerClass: KClass<T>, args: String?): T? =
        if (listenerClass == AppLockFragment.AppLockListener::class) {
            object : AppLockFragment.AppLockListener() {
                override fun onConfirmClicked(fragment: AppLockFragment) {
                    errorListener?.invoke(error)
                }
            } as T
        } else {
            null
        }
}
