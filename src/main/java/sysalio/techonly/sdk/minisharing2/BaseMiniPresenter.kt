package sysalio.techonly.sdk.minisharing2

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import sysalio.techonly.sdk.applock.LockScreenError
import sysalio.techonly.sdk.minifragment.ChildScreenController
import sysalio.techonly.sdk.minifragment.ScreenController
import sysalio.techonly.sdk.navigation.Availability
import kotlin.reflect.KClass

/**
 * ScreenController under the name AddMiniPresenter extends: the flow starts with [showTutorial],
 * [getNavigator] is the screen container under the names the presenter calls, [getListener] hands
 * out the fragments' listeners (createListener), and a lock screen's error goes to the lock callback.
 */
abstract class BaseMiniPresenter : ScreenController() {

    private var lockCallback: ((LockScreenError) -> Unit)? = null

    /** The first screen of the flow, shown when the presenter starts. */
    open fun showTutorial() {}

    override fun onStart() {
        showTutorial()
    }

    /** The listener of type [listenerClass] for the fragment that asks (instance name [tag]), or null. */
    open fun <T : Availability> getListener(listenerClass: KClass<T>, tag: String?): T? = null

    override fun <T : Availability> createListener(listenerClass: KClass<T>, args: String?): T? =
        getListener(listenerClass, args)

    /** The screen container, or null while none is attached. */
    fun getNavigator(): Navigator? = getScreenController()?.let { Navigator(it) }

    fun getLockCallback(): ((LockScreenError) -> Unit)? = lockCallback

    fun setLockCallback(callback: ((LockScreenError) -> Unit)?) {
        lockCallback = callback
    }

    /** [ChildScreenController] under the names the presenter uses; each member maps onto the real one. */
    class Navigator(private val screen: ChildScreenController) {
        /** Adds [fragment] on top; [saveInStack] false keeps it out of the back stack. */
        fun navigate(fragment: Fragment, saveInStack: Boolean = true) = screen.addFragment(fragment, saveInStack)

        /** Replaces the shown fragments by [fragment]. */
        fun showScreen(fragment: Fragment, addToBackStack: Boolean, animate: Boolean) =
            screen.showFragment(fragment, addToBackStack, animate)

        fun dismiss(fragment: Fragment) = screen.removeFragment(fragment)

        fun removeFragment(fragment: Fragment, animate: Boolean) = screen.removeFragment(fragment, animate)

        fun findFragment(tag: String): Fragment? = screen.getFragmentByTag(tag)

        /** Empties the stack, keeping only the fragments of the classes in [keep]. */
        fun resetTo(keep: List<KClass<out Fragment>>) = screen.clearScreensStack(keep)

        fun goBack() = screen.goBack()

        fun showError(@StringRes messageResId: Int) = screen.showMessageResource(messageResId)

        fun showError(message: String) = screen.showMessage(message)
    }
}
