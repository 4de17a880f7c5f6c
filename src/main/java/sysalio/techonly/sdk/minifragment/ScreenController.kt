package sysalio.techonly.sdk.minifragment

import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.MiniNavListenerProvider
import kotlin.reflect.KClass

/**
 * One flow of screens (a use case or presenter): while started it shows its fragments through the
 * [ChildScreenController] it is given and hands each fragment the navigation listener the
 * fragment asks for ([createListener]).
 */
abstract class ScreenController : MiniNavListenerProvider {

    private var childScreen: ChildScreenController? = null

    /** True between [start] and [stop]. */
    var isStarted: Boolean = false
        private set

    /** The container the screens are shown in, or null while none is attached. */
    fun getScreenController(): ChildScreenController? = childScreen

    /** Attaches the container the screens are shown in; null detaches it. */
    fun setChildScreen(childScreenController: ChildScreenController?) {
        childScreen = childScreenController
    }

    fun start() {
        isStarted = true
        onStart()
    }

    fun stop() {
        if (isStarted) {
            onStop()
        }
        isStarted = false
    }

    /** Called when the shown screens changed, e.g. after the back stack moved. */
    fun resume() {
        if (isStarted) {
            displayedScreenChanged()
        }
    }

    fun destroy() {
        onDestroy()
    }

    protected open fun onStart() {}

    protected open fun onStop() {}

    protected open fun onDestroy() {}

    protected open fun displayedScreenChanged() {}

    /** The listener of type [listenerClass] for the fragment that asks (tag [args]), or null. */
    open fun <T : Availability> createListener(listenerClass: KClass<T>, args: String?): T? = null

    override fun <T : Availability> getNavigationListener(cls: KClass<T>, str: String?): T? = createListener(cls, str)
}
