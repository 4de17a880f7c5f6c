/*
 * Drives screen changes inside one container view of an activity through its FragmentManager, and
 * shows snackbar messages anchored to that same container. Adding and showing both go through
 * commitFragment, which differs only in add versus replace. It tags each fragment and names each
 * back-stack entry with fragmentTag, so removeFragment can tell whether a fragment is the top
 * back-stack entry. Custom animations stored by setFragmentCustomAnimations apply only to animated
 * transactions begun after that call.
 */
package sysalio.techonly.sdk.navigation

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import sysalio.techonly.sdk.helpers.fragmentTag
import sysalio.techonly.sdk.mh.a
import sysalio.techonly.sdk.minifragment.ChildScreenController
import sysalio.techonly.sdk.snackbar.CustomSnackbar
import sysalio.techonly.sdk.snackbar.CustomSnackbar.Duration
import kotlin.reflect.KClass

/**
 * Implementation of [ChildScreenController] via [FragmentManager].
 */
class FragmentNavigator(
    private val activity: AppCompatActivity,
    private val fragmentManager: FragmentManager,
    @IdRes private val containerId: Int,
) : ChildScreenController {

    /**
     * Until setFragmentCustomAnimations sets this, applyAnimations never passes the four -1 values
     * below to setCustomAnimations.
     */
    private var customAnimationsSet = false
    private var enterAnim: Int = -1
    private var exitAnim: Int = -1
    private var popEnterAnim: Int = -1
    private var popExitAnim: Int = -1

    override fun addFragment(fragment: Fragment, addToBackStack: Boolean, animate: Boolean) {
        a.i(tag).a("addFragment $fragment")
        commitFragment(fragment, addToBackStack, animate, false)
    }

    override fun showFragment(fragment: Fragment, addToBackStack: Boolean, animate: Boolean) {
        a.i(tag).a("showFragment $fragment")
        commitFragment(fragment, addToBackStack, animate, true)
    }

    override fun hideFragment(fragment: Fragment) {
        // The commit runs asynchronously, with no back-stack entry and no animations.
        fragmentManager.beginTransaction().hide(fragment).commit()
    }

    override fun detachFragment(fragment: Fragment) {
        fragmentManager.beginTransaction().detach(fragment).commit()
    }

    override fun getFragmentByTag(tag: String?): Fragment? {
        // Fully qualified because the parameter named tag shadows the top-level tag value.
        a.i(sysalio.techonly.sdk.navigation.tag).a("getFragmentByTag $tag")

        return fragmentManager.findFragmentByTag(tag)
    }

    override fun removeFragment(fragment: Fragment, animate: Boolean) {
        a.i(tag).a("removeFragment $fragment")
        // A fragment not registered under its fragmentTag is ignored.
        if (fragmentManager.findFragmentByTag(fragment.fragmentTag) == null) {
            return
        }

        val fragmentManager = fragmentManager
        val stackFragmentCount = fragmentManager.backStackEntryCount
        // Only the top entry is checked. Example: show A and then B, both on the back stack;
        // removing B pops back to A, while removing A falls through to a plain remove.
        if (stackFragmentCount > 0) {
            val backStackEntry = fragmentManager.getBackStackEntryAt(stackFragmentCount - 1)
            if (backStackEntry.name == fragment.fragmentTag) {
                // Popping reverses the whole transaction that pushed the fragment, so a fragment
                // it replaced comes back; the animate flag plays no part here.
                fragmentManager.popBackStack()
                return
            }
        }

        // The plain remove is not recorded on the back stack, so Back cannot undo it.
        val transaction = fragmentManager.beginTransaction()
        transaction.remove(fragment)
        applyAnimations(animate, transaction)
        transaction.commit()
    }

    override fun clearScreensStack(keep: List<KClass<out Fragment>>) {
        a.i(tag).a("clearScreensStack")
        val fragmentManager = fragmentManager
        if (fragmentManager.backStackEntryCount != 0) {
            // Entry 0 is the oldest entry, so its name together with POP_BACK_STACK_INCLUSIVE
            // covers every entry above it as well. The pop runs at once, so the fragments it
            // brings back are among those removed below.
            val backStackEntry = fragmentManager.getBackStackEntryAt(0)
            fragmentManager.popBackStackImmediate(backStackEntry.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        val fragments = fragmentManager.fragments
        if (fragments.isEmpty()) return
        for (fragment in fragments) {
            // do we have exceptions for our removal?
            if (keep.isNotEmpty() && fragment.javaClass.kotlin in keep) {
                continue
            }

            // Each removal is its own asynchronous commit.
            fragmentManager.beginTransaction().remove(fragment).commit()
        }

        // Runs the queued removals before returning, so callers see the container already cleared.
        fragmentManager.executePendingTransactions()
    }

    override fun goBack() {
        a.i(tag).a("goBack")
        // Hands the event to the activity's own back handling rather than popping the stack here.
        activity.onBackPressed()
    }

    override fun handleBackEvent(): Boolean {
        a.i(tag).a("handleBackEvent")

        // Walks from the most recently added fragment and stops at the first visible Activatable
        // whose isActive is true. The result only reports whether one exists; nothing is called on
        // it.
        val fragments =
            fragmentManager.fragments.reversed().asSequence()
                .filter { it is Fragment && it.isVisible }
                .filterIsInstance<Activatable>()
                .firstOrNull { it.isActive } as Fragment?

        return fragments != null
    }

    override fun executePendingTransactions(): Boolean {
        a.i(tag).a("applyPendingActions")
        // True only if some pending transaction was actually run.
        return fragmentManager.executePendingTransactions()
    }

    override fun showMessage(message: String, duration: Duration) {
        a.i(tag).a("displayMessage $message")

        // The snackbar attaches to whatever view has containerId in the activity's layout.
        val snackbar = CustomSnackbar.make(activity.findViewById(containerId), duration)
        snackbar.setText(message)
        snackbar.show()
    }

    /**
     * @param messageResId - res id of message
     * @param duration - see [Duration]
     */
    override fun showMessageResource(messageResId: Int, duration: Duration) {
        // The string is resolved only for this message; the snackbar receives the resource id.
        a.i(tag).a("displayMessage ${activity.getString(messageResId)}")

        val snackbar = CustomSnackbar.make(activity.findViewById(containerId), duration)
        snackbar.setTextResId(messageResId)
        snackbar.show()
    }

    override fun showMessageWithAction(
        @StringRes messageResId: Int,
        @StringRes actionResId: Int,
        duration: Duration,
        onAction: (() -> Unit)?,
    ) {
        a.i(tag).a("displayMessage ${activity.getString(messageResId)}")

        val snackbar = CustomSnackbar.make(activity.findViewById(containerId), duration)
        snackbar.setTextResId(messageResId)
        snackbar.setActionResId(actionResId) {
            // A null onAction still shows the action, and clicking it then does nothing.
            onAction?.invoke()
        }
        snackbar.show()
    }

    override fun getTopFragment(): Fragment? {
        a.i(tag).a("getTopFragment")
        val fragments = fragmentManager.fragments
        val size = fragments.size
        if (size == 0) return null

        // get first visible one
        return fragments
            .asReversed()
            .firstOrNull { it.isVisible }
    }

    private fun applyAnimations(
        animate: Boolean,
        transaction: FragmentTransaction,
    ) {
        // Both conditions are needed, so animate is ignored until animations have been configured.
        if (animate && customAnimationsSet) {
            transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
        }
    }

    /**
     * Stored values affect only transactions begun afterwards; a later call overwrites all four.
     */
    fun setFragmentCustomAnimations(
        @AnimRes @AnimatorRes enterAnim: Int,
        @AnimRes @AnimatorRes exitAnim: Int,
        @AnimRes @AnimatorRes popEnterAnim: Int,
        @AnimRes @AnimatorRes popExitAnim: Int,
    ) {
        a.i(tag).a("setFragmentCustomAnimations")
        this.customAnimationsSet = true
        this.enterAnim = enterAnim
        this.exitAnim = exitAnim
        this.popEnterAnim = popEnterAnim
        this.popExitAnim = popExitAnim
    }

    private fun commitFragment(
        fragment: Fragment,
        addToBackStack: Boolean,
        animate: Boolean,
        replace: Boolean,
    ) {
        val transaction = fragmentManager.beginTransaction()
        // Set before add or replace, because setCustomAnimations applies only to operations added
        // after it in the transaction.
        applyAnimations(animate, transaction)

        if (replace) {
            // Replace removes every fragment currently in containerId before adding this one.
            transaction.replace(containerId, fragment, fragment.fragmentTag)
        } else {
            transaction.add(containerId, fragment, fragment.fragmentTag)
        }

        if (addToBackStack) {
            // The entry is named by the tag that removeFragment compares against.
            transaction.addToBackStack(fragment.fragmentTag)
        }

        // The commit is asynchronous; as with any commit, it throws if the activity state has
        // already been saved.
        transaction.commit()
    }
}
