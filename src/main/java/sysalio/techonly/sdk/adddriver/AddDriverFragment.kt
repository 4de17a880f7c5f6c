/*
 * Runs a screen that collects a new driver's first name, last name and email for one vehicle,
 * checks each field as it is typed, and asks the shared view model to send an invitation when the
 * button is pressed. The vehicle id comes from the fragment arguments and must be present in
 * onCreate, before any view exists. Once onViewCreated builds the ViewStore, listeners are bound
 * and view model LiveData is observed. Loading toggles a spinner, success notifies the navigation
 * listener, and errors open an info dialog whose message depends on the error code. The navigation
 * listener comes from a component that the hosting activity creates.
 */
package sysalio.techonly.sdk.adddriver

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import sysalio.techonly.sdk.datepicker.MiniInfoDialog
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory
import sysalio.techonly.sdk.errors2.ServiceException
import sysalio.techonly.sdk.helpers.isFilled
import sysalio.techonly.sdk.helpers.isValidEmail
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.validation.ValidationMessages
import com.sysalio.minisharing.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.garvevik.mtools.core.ui.views.MiniInputField
import com.garvevik.mtools.core.ui.views.observeAfterTextChanged
import kotlin.reflect.KClass
import kotlinx.android.parcel.Parcelize

class AddDriverFragment :
    BaseMiniFragment<MiniSharingViewModel, AddDriverFragment.NavListener>(), MiniInfoDialog.ListenerProvider {

    /**
     * Parcelable so it can be stored in the arguments bundle under the key that newInstance writes
     * and onCreate reads.
     */
    @Parcelize
    data class AddDriverFragmentConfig(val vehicleId: String) : Parcelable

    /**
     * Assigned in onViewCreated, so any read before that throws because the property is lateinit.
     */
    private lateinit var viewStore: ViewStore
    private lateinit var config: AddDriverFragmentConfig

    abstract class NavListener : Availability {

        open fun onDone() {}
    }

    override val viewModelClass: KClass<MiniSharingViewModel>
        get() = MiniSharingViewModel::class

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalArgumentException when the config is absent, for example when the fragment
        // was not built through newInstance, since the submit action needs the vehicle id.
        config = requireNotNull(arguments?.getParcelable<AddDriverFragmentConfig>("args::AddDriver::config")) {
            "Mini Throw if null. "
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.app_mini_fragment_add_driver, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh ViewStore is built for each created view, and its lazy lookups run on first use.
        viewStore = ViewStore(view)
        // Must run after viewStore is assigned, because every bound lambda reads it.
        bindListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindListeners() {
        setupBackNavigation(
            viewStore.toolbar, R.drawable.ic_arrow_back,
            { listener?.isAvailable() }
        )
        // Each change checks only its own field against the invalid-name text, then recomputes the
        // button state from all three fields, so fixing one field can enable the button.
        viewStore.firstNameInput.observeAfterTextChanged {
            ValidationMessages.validateName(viewStore.firstNameInput, it, getString(R.string.mmt_usermodule_validation_invalid_name_string))
            updateSubmitEnabled()
        }
        viewStore.lastNameInput.observeAfterTextChanged {
            ValidationMessages.validateName(viewStore.lastNameInput, it, getString(R.string.mmt_usermodule_validation_invalid_name_string))
            updateSubmitEnabled()
        }
        viewStore.emailInput.observeAfterTextChanged {
            ValidationMessages.validateEmail(viewStore.emailInput, it, getString(R.string.mmt_usermodule_validation_invalid_mail))
            updateSubmitEnabled()
        }
        // Sends the current texts in the order email, first name, last name, then the vehicle id
        // and the VIP checkbox state.
        viewStore.addDriverButton.setOnClickListener {
            viewModel.sendInvitation(
                viewStore.emailInput.text,
                viewStore.firstNameInput.text,
                viewStore.lastNameInput.text,
                config.vehicleId,
                viewStore.setAsVipCheckbox.isChecked
            )
        }
    }

    /**
     * Enabled only when both names pass isFilled and the email passes isValidEmail. For example,
     * filled names with an empty email leave the button disabled.
     */
    private fun updateSubmitEnabled() {
        viewStore.addDriverButton.isEnabled = viewStore.firstNameInput.text.isFilled() &&
            viewStore.lastNameInput.text.isFilled() &&
            viewStore.emailInput.text.isValidEmail()
    }

    private fun observeViewModel() = with(viewModel) {
        // Calls onDone only when getContentIfNotHandled yields content, so an event that is
        // already handled triggers no navigation.
        success.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { listener?.onDone() }
        }
        loading.observe(viewLifecycleOwner) {
            if (it) {
                viewStore.loadingIndicator.show()
            } else {
                viewStore.loadingIndicator.hide()
            }
        }
        // Only a ServiceException with PEER_FROM_DIFFERENT_MARKET gets the different-market text.
        // Other codes and other exception types fall back to the generic error text.
        error.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                val errorMessageRes = if (it is ServiceException) {
                    when (it.errorCode) {
                        MiniServerErrorCode.PEER_FROM_DIFFERENT_MARKET -> R.string.app_mini_driver_different_market_subtitle
                        else -> R.string.generic_label_error_default
                    }
                } else {
                    R.string.generic_label_error_default
                }
                showErrorMessage(errorMessageRes)
            }
        }
    }

    private fun showErrorMessage(messageRes: Int) {
        // Uses this fragment as the listener provider, and because createListener(identifier)
        // returns null, pressing OK runs no extra callback here.
        MiniInfoDialog.show(
            MiniInfoDialog.Config(
                "onAddDriverFailed",
                false,
                R.string.generic_label_error_title, null,
                messageRes, null,
                R.string.mmt_core_generic_text_ok,
                null
            ),
            this
        )
    }

    /**
     * Returning null for every identifier means no dialog button reports back to this fragment.
     */
    override fun createListener(identifier: String?): MiniInfoDialog.ButtonListener? {
        return null
    }

    companion object {

        fun newInstance(config: AddDriverFragmentConfig): AddDriverFragment {
            return AddDriverFragment().apply {
                // The config key here must match the one read in onCreate, or onCreate throws.
                arguments = bundleOf(
                    "args::AddDriver::config" to config,
                    "arg::MiniFragmentSupportsBackNavigation" to true
                )
            }
        }
    }

    /**
     * Holds the views of one inflated root. Each property looks up its view once, on first access,
     * and then reuses it.
     */
    internal class ViewStore(rootView: View) {

        val toolbar: Toolbar by lazy { rootView.findViewById(R.id.app_mini_add_driver_toolbar) }
        val emailInput: MiniInputField by lazy { rootView.findViewById(R.id.app_mini_add_driver_email) }
        val firstNameInput: MiniInputField by lazy { rootView.findViewById(R.id.app_mini_add_driver_first_name) }
        val lastNameInput: MiniInputField by lazy { rootView.findViewById(R.id.app_mini_add_driver_last_name) }
        val setAsVipCheckbox: MaterialCheckBox by lazy { rootView.findViewById(R.id.app_mini_add_driver_set_as_vip_checkbox) }
        val addDriverButton: MaterialButton by lazy { rootView.findViewById(R.id.app_mini_add_driver_add_driver_button) }
        val loadingIndicator: MiniCircularLoadingIndicator by lazy { rootView.findViewById(R.id.app_mini_add_driver_loading_indicator) }
    }

    // The hosting activity supplies the component that hands out the navigation listener.
    override fun createListener(): NavListener {
        // The concrete fragment class is passed so the activity can choose the component for this
        // screen.
        val fragmentType = this::class
        // A ClassCastException here means either the activity is not a ScreenComponentFactory or
        // the component is not a NavigationListenerProvider. The catch rethrows it as a
        // RuntimeException that names the component's class.
        val provider = try {
            (activity as ScreenComponentFactory).newFragmentComponent(fragmentType, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. ${
                (activity as ScreenComponentFactory)
                    .newFragmentComponent(fragmentType, null).javaClass.canonicalName
                }) returned by the MiniFragmentOwner needs to be a " +
                    "subclass of ${NavigationListenerProvider::class.java.canonicalName}.",
                e
            )
        }
        // Asks the provider for a listener of the NavListener type, passing null as the second
        // argument.
        return provider.getNavigationListener(NavListener::class, null)
    }
}
