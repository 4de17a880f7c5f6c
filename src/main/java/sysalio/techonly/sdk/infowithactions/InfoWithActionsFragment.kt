/*
 * Shows a screen with a title, an optional subtitle, up to two buttons and an optional loading
 * indicator, all driven by an InfoWithActionsConfig parceled into the fragment arguments.
 * newInstance stores the config under KEY_CONFIG, and onCreate reads it back before calling super.
 * onViewCreated then wraps the inflated view in a ViewStore, fills the views from the config and
 * sends button clicks to the listener. The listener comes from createListener, which asks the
 * owning activity's navigation listener provider for an ActionListener matched by the config's
 * instanceName.
 */
package sysalio.techonly.sdk.infowithactions

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.helpers.hide
import sysalio.techonly.sdk.helpers.show
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import com.google.android.material.button.MaterialButton
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import kotlinx.android.parcel.Parcelize
import kotlin.reflect.KClass

/**
 * A component that can be used to display a simple screen, containing some text, up to two
 * actions and an optional loading indicator.
 */
class InfoWithActionsFragment : BaseMiniFragment<DefaultViewModel, InfoWithActionsFragment.ActionListener>() {

    /**
     * The implementations of this listeners intercept the clicks
     */
    abstract class ActionListener : Availability {
        /**
         * Defaults to available, so isActive is true whenever a listener exists unless a subclass
         * overrides this.
         */
        override fun isAvailable(): Boolean = true

        /**
         * Both actions default to doing nothing, so a subclass overrides only the buttons its
         * config actually shows.
         */
        open fun onPrimaryAction(fragment: InfoWithActionsFragment) = Unit
        open fun onSecondaryAction(fragment: InfoWithActionsFragment) = Unit
    }

    /**
     * Immutable state of this fragment, read from its arguments
     */
    private lateinit var config: InfoWithActionsConfig

    /**
     * A zero button resource id hides that button, and a zero subtitle id leaves the subtitle as
     * inflated; titleResId has no default and is always set on the title.
     */
    @Parcelize
    data class InfoWithActionsConfig(
        val instanceName: String = "",
        val titleResId: Int,
        val subtitleTextId: Int = 0,
        val primaryButtonResId: Int = 0,
        val secondaryButtonResId: Int = 0,
        val loadingEnabled: Boolean = false,
        val payload: Parcelable? = null
    ) : Parcelable

    /**
     * Cache that is cleared when the view is destroyed
     */
    private var cache: HashMap<Any, Any?>? = null

    /**
     * The fragment's views
     */
    private lateinit var viewStore: ViewStore

    /**
     * Returns false when no listener has been obtained yet; otherwise it follows the listener's
     * availability.
     */
    override fun isActive(): Boolean = listener?.isAvailable ?: false

    override val viewModelClass: KClass<DefaultViewModel> = DefaultViewModel::class

    override fun onCreate(savedInstanceState: Bundle?) {
        // The config is assigned before super.onCreate, so it is already set during the base
        // class's creation work; missing arguments throw here.
        config = configFromArguments(arguments)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(com.sysalio.minisharing.R.layout.app_mini_fragment_info_with_actions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewStore = ViewStore(view)

        bindViews()
        bindClickListeners()
    }

    /**
     * Important: as [InfoWithActionsConfig.payload] is Parcelable,
     * don't forget to remember its type somehow, and cast back to it
     */
    fun getConfig(): InfoWithActionsConfig = config

    private fun bindViews() {
        viewStore.titleText.setText(config.titleResId)
        // 0 means no subtitle resource
        if (config.subtitleTextId != 0)
            viewStore.subtitleText.setText(config.subtitleTextId)

        // Visibility is set in both branches, so each button's state depends only on the config;
        // for example, primaryButtonResId = 0 hides the primary button.
        if (config.primaryButtonResId != 0) {
            viewStore.primaryButton.show()
            viewStore.primaryButton.setText(config.primaryButtonResId)
        } else
            viewStore.primaryButton.hide()

        if (config.secondaryButtonResId != 0) {
            viewStore.secondaryButton.show()
            viewStore.secondaryButton.setText(config.secondaryButtonResId)
        } else
            viewStore.secondaryButton.hide()

        // The indicator is shown only when loadingEnabled is true and hidden otherwise.
        if (config.loadingEnabled)
            viewStore.loadingIndicator.show()
        else
            viewStore.loadingIndicator.hide()
    }

    private fun bindClickListeners() {
        // The listener is read at click time, so a click while no listener is set does nothing.
        viewStore.primaryButton.setOnClickListener {
            listener?.onPrimaryAction(this@InfoWithActionsFragment)
        }

        viewStore.secondaryButton.setOnClickListener {
            listener?.onSecondaryAction(this@InfoWithActionsFragment)
        }
    }

    /**
     * Keeps references of the fragment's views, looked up lazily.
     * Instantiated in onViewCreated
     */
    class ViewStore(view: View) {
        /**
         * Each lookup runs once, on first access; since onViewCreated builds a new ViewStore for
         * every view, the cached references always belong to the current view.
         */
        val titleText: TextView by lazy { view.findViewById(com.garvevik.minisharing.R.id.fragment_info_with_actions_title_text) }
        val subtitleText: TextView by lazy { view.findViewById(com.garvevik.minisharing.R.id.fragment_info_with_actions_subtitle_text) }
        val primaryButton: MaterialButton by lazy { view.findViewById(com.garvevik.minisharing.R.id.fragment_info_with_actions_primary_button) }
        val secondaryButton: MaterialButton by lazy { view.findViewById(com.garvevik.minisharing.R.id.fragment_info_with_actions_secondary_button) }
        val loadingIndicator: MiniCircularLoadingIndicator by lazy { view.findViewById(com.garvevik.minisharing.R.id.fragment_info_with_actions_loading_indicator) }
    }

    override fun createListener(): ActionListener {
        val fragmentClass = InfoWithActionsFragment::class
        val instanceName = config.instanceName
        // A provider that is not a NavigationListenerProvider fails the cast, and the catch
        // rethrows with the provider's actual class name in the message.
        val navigationListenerProvider = try {
            (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, instanceName) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. ${(activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, instanceName).javaClass.canonicalName}) " +
                        "returned by the MiniFragmentOwner needs to be a subclass of ${NavigationListenerProvider::class.java.canonicalName}.",
                e
            )
        }
        // The listener is matched by both the ActionListener type and instanceName, so two
        // instances with different names can receive different listeners.
        return navigationListenerProvider.getNavigationListener(ActionListener::class, config.instanceName)
    }

    override fun clearState() {
        // With a null cache, this does nothing.
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared after the base class has torn down the view.
        clearState()
    }

    companion object {
        private const val KEY_CONFIG = "info_with_actions_fragment:arg_config"

        /**
         * Throws IllegalArgumentException when the bundle is null or has no config under
         * KEY_CONFIG.
         */
        fun configFromArguments(args: Bundle?) = args?.getParcelable<InfoWithActionsConfig>(KEY_CONFIG) ?: throw IllegalArgumentException("")

        /**
         * Stores the config under the same key that configFromArguments reads in onCreate.
         */
        fun newInstance(config: InfoWithActionsConfig) = InfoWithActionsFragment().apply {
            arguments = bundleOf(KEY_CONFIG to config)
        }
    }
}
