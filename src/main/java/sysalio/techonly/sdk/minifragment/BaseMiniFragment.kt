/*
 * Base fragment that, in onCreate, injects itself through a component from the host activity,
 * builds its view model from the injected factory, and then asks the subclass for its listener.
 * Subclasses supply viewModelClass and createListener. Toolbar back navigation is wired only when
 * the arguments carry the back-navigation flag. clearState runs after every view teardown.
 */
package sysalio.techonly.sdk.minifragment

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory
import sysalio.techonly.sdk.helpers.ObjectDescriber
import sysalio.techonly.sdk.logging.Logger
import sysalio.techonly.sdk.navigation.Activatable
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.toolbar.ToolbarHost
import sysalio.techonly.sdk.toolbar.ToolbarNavigation
import sysalio.techonly.sdk.dagger.HasSupportFragmentInjector
import kotlin.reflect.KClass

abstract class BaseMiniFragment<T: ViewModel, R: Availability>: Fragment(), Activatable {

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: T

    /**
     * onCreate reads this right after inject(), so the injection has to assign it before the view
     * model is requested.
     */
    protected lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Reset on every onCreate from createListener. It stays null when the subclass returns null.
     */
    protected var listener: R? = null
        private set

    abstract val viewModelClass: KClass<T>

    // Injects this fragment's members through the injector the owning activity supplies for its class.
    private fun inject() {
        // Throws ClassCastException when the activity is not a ScreenComponentFactory.
        // newComponent receives the concrete subclass's KClass, not BaseMiniFragment.
        val component = (activity as ScreenComponentFactory).newComponent(this::class)
        // A component of the wrong type is turned into a RuntimeException whose message names the
        // component's class.
        val injector = try {
            component as HasSupportFragmentInjector
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "The MiniInjector (i.e. ${component!!.javaClass}) returned by the MiniFragmentOwner needs to be a subclass of " +
                    "${HasSupportFragmentInjector::class.java.canonicalName}.",
                e
            )
        }
        injector.supportFragmentInjector().inject(this)
    }

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()

        // Must follow inject(), because the factory is only available after injection.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[viewModelClass.java]

        if (activity !is ScreenComponentFactory) {
            throw IllegalStateException("${javaClass.canonicalName} needs to be added to an Activity that implements" +
                "MiniFragmentOwner")
        }

        Logger.log("Injection: ${ObjectDescriber.describe(this)} #onCreate: " +
            "${ObjectDescriber.describe(viewModelFactory)}, " +
            ObjectDescriber.describe(viewModel)
        )
        // Runs last, so a subclass's createListener can already rely on the activity and the view
        // model.
        listener = createListener()
    }

    abstract fun createListener(): R?

    protected fun setupBackNavigation(toolbar: Toolbar, @DrawableRes iconResource: Int, onBack: (() -> Unit)?) {
        // Missing arguments and a missing key both yield false, so back navigation is off by
        // default.
        val allowsBackNavigation = arguments?.getBoolean("arg::MiniFragmentSupportsBackNavigation") ?: false
        if (!allowsBackNavigation) {
            return
        }

        ToolbarNavigation.setUp(
            ToolbarHost.of(this),
            toolbar,
            iconResource,
            {
                // With a null onBack, tapping the navigation icon does nothing.
                onBack?.invoke()
            }
        )
    }

    open fun clearState() {}

    /**
     * Defaults to inactive. Subclasses override this.
     */
    override fun isActive() = false

    override fun onDestroyView() {
        super.onDestroyView()
        clearState()
    }
}
