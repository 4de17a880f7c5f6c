/*
 * Shows a configurable dialog with a title, an optional subtitle, a primary button, an optional
 * secondary button and an optional close button, and passes clicks on to a listener. A caller
 * builds an InfoDialogConfig and passes it to newInstance, which puts it in the fragment
 * arguments. onCreate reads the config back before the base class runs. onViewCreated then wraps
 * the inflated view in a ViewStore, applies the config and attaches the click handlers. The
 * listener comes from the owning activity's navigation listener provider, keyed by the config's
 * instanceName, so separate dialog instances can resolve separate listeners.
 */
package sysalio.techonly.sdk.infowithactions2

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.helpers.getColor
import sysalio.techonly.sdk.helpers.hide
import sysalio.techonly.sdk.helpers.show
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import com.sysalio.minisharing.R
import com.google.android.material.button.MaterialButton
import kotlinx.android.parcel.Parcelize
import kotlin.reflect.KClass

/**
 * Common universal dialog fragment
 */
class InfoWithActionsDialogFragment : BaseMiniFragment<InfoWithActionsViewModel, InfoWithActionsDialogFragment.Listener>() {

    companion object Factory {

        private const val ARG_CONFIG = "info_with_actions_dialog_fragment:arg_config"

        /**
         * Reads the config from the given arguments, throwing if it is missing.
         */
        fun requireConfig(bundle: Bundle?): InfoDialogConfig {
            // Both a null bundle and a missing key end in IllegalArgumentException, so a fragment
            // not built through newInstance fails as soon as onCreate runs.
            return bundle?.getParcelable<InfoDialogConfig>(ARG_CONFIG)
                    ?: throw IllegalArgumentException("Mini Throw if null. ")
        }

        /**
         * Creates a new dialog fragment instance.
         */
        fun newInstance(config: InfoDialogConfig): InfoWithActionsDialogFragment {
            return InfoWithActionsDialogFragment().apply {
                // Keeping the config in the arguments lets it survive when the system recreates
                // the fragment, because onCreate reads it again from there.
                arguments = bundleOf(ARG_CONFIG to config)
            }
        }
    }

    /**
     * Each callback does nothing by default, so an implementer overrides only the buttons it
     * handles. isAvailable drives isActive.
     */
    abstract class Listener : Availability {
        /**
         * Called when close button clicked.
         */
        open fun onCloseClick(fragment: InfoWithActionsDialogFragment) = Unit

        /**
         * Called when primary button clicked.
         */
        open fun onPrimaryButtonClick(fragment: InfoWithActionsDialogFragment) = Unit

        /**
         * Called when secondary button clicked.
         */
        open fun onSecondaryButtonClick(fragment: InfoWithActionsDialogFragment) = Unit

        /**
         * True if the listener is in a state in which it can communicate with the fragment.
         */
        override fun isAvailable() = true
    }

    /**
     * Each view is looked up by id on first access and then cached. onViewCreated builds a new
     * store for each inflated view, so the cached lookups always belong to the current view.
     */
    private class ViewStore(val view: View) {
        val titleText by lazy { view.findViewById<TextView>(com.garvevik.minisharing.R.id.fragment_dialog_info_with_actions_title_text) }
        val primaryButton by lazy { view.findViewById<MaterialButton>(com.garvevik.minisharing.R.id.fragment_dialog_info_with_actions_primary_button) }
        val secondaryButton by lazy { view.findViewById<MaterialButton>(com.garvevik.minisharing.R.id.fragment_dialog_info_with_actions_secondary_button) }
        val subtitleText by lazy { view.findViewById<TextView>(com.garvevik.minisharing.R.id.fragment_dialog_info_with_actions_subtitle_text) }
        val closeButton by lazy { view.findViewById<ImageButton>(com.garvevik.minisharing.R.id.fragment_dialog_info_with_actions_close_button) }
    }

    /**
     * subtitleResId 0 hides the subtitle, a null secondary config hides the secondary button, and
     * hasCloseButton false hides the close button. bindConfig checks each of these cases.
     */
    @Parcelize
    data class InfoDialogConfig(
            val instanceName: String = "",
            val titleResId: Int,
            val subtitleResId: Int = 0,
            val primaryButtonDisplayConfig: ButtonDisplayConfig = ButtonDisplayConfig(R.string.app_mini_driver_message_button_save),
            val secondaryButtonDisplayConfig: ButtonDisplayConfig? = null,
            val dialogBackgroundResId: Int = R.color.brownish_grey,
            val hasCloseButton: Boolean = false
    ) : Parcelable

    /**
     * backgroundRes is applied as a background tint color state list, and textColor as a text
     * color. When either is null, the value from the layout stays in place.
     */
    @Parcelize
    data class ButtonDisplayConfig(
            @StringRes val textResId: Int,
            @DrawableRes val backgroundRes: Int? = null,
            @ColorRes val textColor: Int? = null
    ) : Parcelable

    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewStore: ViewStore
    /**
     * Assigned in onCreate, and createListener depends on it being set.
     */
    private lateinit var config: InfoDialogConfig

    private fun bindConfig() {
        viewStore.view.setBackgroundColor(getColor(config.dialogBackgroundResId))

        viewStore.primaryButton.setText(config.primaryButtonDisplayConfig.textResId)
        config.primaryButtonDisplayConfig.backgroundRes?.let {
            viewStore.primaryButton.backgroundTintList = ContextCompat.getColorStateList(requireContext(), it)
        }
        config.primaryButtonDisplayConfig.textColor?.let {
            viewStore.primaryButton.setTextColor(getColor(it))
        }

        val secondaryBtnConfig = config.secondaryButtonDisplayConfig
        // The button is shown before it is styled. When the config is null, the button is only
        // hidden, but bindClickListeners still gives it a handler.
        if (secondaryBtnConfig != null) {
            viewStore.secondaryButton.show()
            viewStore.secondaryButton.setText(secondaryBtnConfig.textResId)
            secondaryBtnConfig.backgroundRes?.let {
                viewStore.secondaryButton.backgroundTintList = ContextCompat.getColorStateList(requireContext(), it)
            }
            secondaryBtnConfig.textColor?.let {
                viewStore.secondaryButton.setTextColor(getColor(it))
            }
        } else {
            viewStore.secondaryButton.hide()
        }

        // Android never hands out 0 as a resource id, so 0 means "no subtitle". For example,
        // subtitleResId = 0 hides the subtitle view instead of calling setText(0).
        if (config.subtitleResId != 0) {
            viewStore.subtitleText.show()
            viewStore.subtitleText.setText(config.subtitleResId)
        } else {
            viewStore.subtitleText.hide()
        }

        viewStore.titleText.setText(config.titleResId)

        if (config.hasCloseButton) {
            viewStore.closeButton.show()
            // This handler is bound here, not in bindClickListeners, so a close handler is
            // attached only when the button is visible.
            viewStore.closeButton.setOnClickListener {
                listener?.onCloseClick(this)
            }
        } else {
            viewStore.closeButton.hide()
        }
    }

    private fun bindClickListeners() {
        viewStore.primaryButton.setOnClickListener {
            listener?.onPrimaryButtonClick(this)
        }
        viewStore.secondaryButton.setOnClickListener {
            listener?.onSecondaryButtonClick(this)
        }
    }

    /**
     * Looks up the provider on the activity, which must implement MiniFragmentOwner. The provider
     * must then be a NavigationListenerProvider, and it resolves the listener by type and by the
     * config's instanceName.
     */
    override fun createListener(): Listener {
        val fragmentClass = InfoWithActionsDialogFragment::class
        val instanceName = config.instanceName
        // The owning activity supplies the provider that resolves this fragment's listener
        val listenerProvider = try {
            (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, instanceName) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            // Rethrows the cast failure with the provider's actual class name, so the mismatched
            // type shows up in the error.
            throw RuntimeException(
                    "The MiniNavListenerProvider (i.e. " +
                            "${(activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, instanceName)!!.javaClass.canonicalName}) " +
                            "returned by the MiniFragmentOwner needs to be a subclass of " +
                            "${NavigationListenerProvider::class.java.canonicalName}.",
                    e
            )
        }
        return listenerProvider.getNavigationListener(Listener::class, config.instanceName) as Listener
    }

    override fun isActive(): Boolean {
        // With no listener, the fragment reports itself as inactive.
        return listener?.isAvailable() ?: false
    }

    override val viewModelClass: KClass<InfoWithActionsViewModel> get() {
        return InfoWithActionsViewModel::class
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that config is ready for any base-class code that calls
        // createListener during creation.
        config = requireConfig(arguments)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.app_mini_fragment_dialog_info_with_actions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come first, because both bind calls read their views through viewStore.
        viewStore = ViewStore(view)
        bindConfig()
        bindClickListeners()
    }
}
