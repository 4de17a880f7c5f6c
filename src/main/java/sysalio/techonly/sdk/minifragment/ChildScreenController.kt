package sysalio.techonly.sdk.minifragment

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import sysalio.techonly.sdk.snackbar.CustomSnackbar.Duration
import kotlin.reflect.KClass

/**
 * The part of the screen a [ScreenController] shows its fragments in: adds, replaces and removes
 * fragments in one container, handles back and shows messages over it. [sysalio.techonly.sdk.navigation.FragmentNavigator]
 * implements it with a FragmentManager.
 */
interface ChildScreenController {

    /** Adds [fragment] on top of the container's fragments. */
    fun addFragment(fragment: Fragment, addToBackStack: Boolean = true, transitionAnimation: Boolean = true)

    /** Replaces the container's fragments by [fragment]. */
    fun showFragment(fragment: Fragment, addToBackStack: Boolean = true, animate: Boolean = true)

    fun hideFragment(fragment: Fragment)

    fun detachFragment(fragment: Fragment)

    /** The fragment added under [tag] (see fragmentTag), or null. */
    fun getFragmentByTag(tag: String?): Fragment?

    fun removeFragment(fragment: Fragment, animate: Boolean = true)

    /** Empties the back stack and removes every fragment except those of the classes in [keep]. */
    fun clearScreensStack(keep: List<KClass<out Fragment>> = emptyList())

    /** Leaves the current screen, as the system back button does. */
    fun goBack()

    /** True when a shown fragment consumed the back event. */
    fun handleBackEvent(): Boolean

    fun executePendingTransactions(): Boolean

    fun showMessage(message: String, duration: Duration = Duration.LENGTH_SHORT)

    fun showMessageResource(@StringRes messageResId: Int, duration: Duration = Duration.LENGTH_SHORT)

    fun showMessageWithAction(
        @StringRes messageResId: Int,
        @StringRes actionResId: Int,
        duration: Duration = Duration.LENGTH_INDEFINITE,
        onAction: (() -> Unit)? = null,
    )

    /** The visible fragment added last, or null. */
    fun getTopFragment(): Fragment?
}
