/*
 * Runs a change-email form. The current address comes from a parcelled config in the fragment
 * arguments and is shown read-only. The new-email and password fields are validated on each edit,
 * and the submit button is enabled only while both pass. Submitting hands the three field texts to
 * the view model. Observers on its success, loading, enabled and error streams then toggle the
 * spinner and inputs, notify the listener or show a snackbar. onCreateView must set config and
 * viewModel before onViewCreated builds the ViewStore and reads them.
 */
package sysalio.techonly.sdk.changeemail

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory
import sysalio.techonly.sdk.helpers.hasMinLength
import sysalio.techonly.sdk.helpers.isValidEmail
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.snackbar.CustomSnackbar
import sysalio.techonly.sdk.textwatch.TextChangeWatcher
import sysalio.techonly.sdk.validation.validateEmail
import sysalio.techonly.sdk.validation.validateMinLength
import com.sysalio.minisharing.R
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.garvevik.mtools.core.ui.views.MiniInputField
import kotlinx.android.parcel.Parcelize
import kotlin.reflect.KClass

internal class ChangeEmailFragment :
    BaseMiniFragment<ChangeEmailViewModel, ChangeEmailFragment.ChangeEmailListener>() {

    /**
     * Listeners override only what they need; by default the screen reports itself unavailable and
     * ignores a changed email.
     */
    abstract class ChangeEmailListener : Availability {
        override fun isAvailable(): Boolean = false
        open fun onEmailChanged(newEmail: String) {}
    }

    companion object {

        /**
         * Throws when arguments is null or lacks the config entry; the key must match the one
         * written in newInstance.
         */
        fun getConfig(arguments: Bundle?): ChangeEmailConfig {

            return arguments?.getParcelable<ChangeEmailConfig?>("change_email_fragment:arg_config")
                ?: throw IllegalArgumentException("Mini" + " Throw if null. " + "")
        }

        /**
         * showBackButton is stored under its own key as well as inside the parcelled config, so it
         * can be read without unparcelling the config.
         */
        fun newInstance(config: ChangeEmailConfig): ChangeEmailFragment {
            return ChangeEmailFragment().apply {
                arguments = bundleOf(
                    "arg::MiniFragmentSupportsBackNavigation" to config.showBackButton,
                    "change_email_fragment:arg_config" to config
                )
            }
        }
    }

    /**
     * Both are lateinit: config is set in onCreateView and viewStore in onViewCreated, so touching
     * either earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewStore: ViewStore
    private lateinit var config: ChangeEmailConfig

    override val viewModelClass: KClass<ChangeEmailViewModel>
        get() = ChangeEmailViewModel::class

    // The hosting activity provides the navigation listener for this fragment
    override fun createListener(): ChangeEmailListener {
        // The activity must be a ScreenComponentFactory, and the component it returns for this
        // fragment class must be a NavigationListenerProvider. The catch asks for the component
        // again only to put its class name in the error message.
        val fragmentClass = this::class
        val provider = try {
            (activity as ScreenComponentFactory)
                .newFragmentComponent(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                        (activity as ScreenComponentFactory)
                            .newFragmentComponent(fragmentClass, null).javaClass.canonicalName +
                        ") " +
                        "returned by the MiniFragmentOwner needs to be a subclass of " +
                        NavigationListenerProvider::class.java.canonicalName + ".",
                e
            )
        }
        return provider.getNavigationListener(ChangeEmailListener::class, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
            R.layout.app_mini_layout_change_email_fragment,
            container, false
        )

        // Fetched here rather than in onViewCreated because observeViewModel and submitChange rely
        // on it being set once the view exists.
        viewModel = ViewModelProviders.of(this).get(ChangeEmailViewModel::class.java)
        config = getConfig(arguments)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewStore = ViewStore(view)

        // The lambda yields the listener's availability, or null when there is no listener.
        setupBackNavigation(viewStore.toolbar, R.drawable.ic_arrow_back) {
            listener?.isAvailable()
        }
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        // A null configured email shows as an empty field; disabling it keeps it read-only.
        viewStore.currentEmailField.text = config.email ?: ""
        viewStore.currentEmailField.isEnabled = false

        // Each edit re-validates the field and then recomputes the button, so the error text and
        // button state stay in step with the text.
        viewStore.newEmailField.addTextWatcher(
            TextChangeWatcher { text, _, _, _ ->
                viewStore.newEmailField.validateEmail(
                    text,
                    getString(R.string.mmt_usermodule_validation_invalid_mail)
                )
                updateButtonState()
            }
        )

        val fontTypeface = ResourcesCompat.getFont(requireContext(), R.font.mini_sans_serif_regular)
        viewStore.passwordField.editText.typeface = fontTypeface

        viewStore.passwordField.addTextWatcher(
            TextChangeWatcher { text, _, _, _ ->
                viewStore.passwordField.validateMinLength(
                    text,
                    getString(R.string.mmt_usermodule_validation_short_text)
                )
                updateButtonState()
            }
        )

        viewStore.changeEmailButton.setOnClickListener {
            submitChange()
        }

        // Sets the button from the fields' initial content before any text watcher has fired.
        updateButtonState()
    }

    private fun observeViewModel() {
        // Only non-null content returned by getContentIfNotHandled is passed on, so the listener
        // hears about the new email only when the event yields it.
        viewModel.success.observe(viewLifecycleOwner, Observer { newEmail ->
            newEmail.getContentIfNotHandled()?.let { email ->
                listener?.onEmailChanged(email)
            }
        })
        viewModel.isLoading.observe(viewLifecycleOwner, Observer { loading ->
            if (loading) {
                startLoading()
            } else {
                stopLoading()
            }
        })
        // The false branch calls updateButtonState after stopLoading, because stopLoading enables
        // the button unconditionally even if the fields are invalid.
        viewModel.isEnabled.observe(viewLifecycleOwner, Observer { loading ->
            if (loading) {
                startLoading()
            } else {
                stopLoading()
                updateButtonState()
            }
        })
        // The event's content is ignored; any unhandled error shows the same generic network
        // message.
        viewModel.error.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let {
                showErrorSnackbar()
            }
        })
    }

    private fun startLoading() {
        viewStore.loadingIndicator.show()
        setInputsEnabled(false)
    }

    private fun stopLoading() {
        viewStore.loadingIndicator.hide()
        setInputsEnabled(true)
    }

    /**
     * passwordField is toggled with the other inputs; currentEmailField always stays disabled.
     */
    private fun setInputsEnabled(isEnabled: Boolean) {
        // Reasserted on every call so that re-enabling the inputs never makes the current email
        // editable.
        viewStore.currentEmailField.isEnabled = false
        viewStore.newEmailField.isEnabled = isEnabled
        viewStore.passwordField.isEnabled = isEnabled
        // This ignores field validity, so callers that re-enable inputs may need updateButtonState
        // afterwards.
        viewStore.changeEmailButton.isEnabled = isEnabled
    }

    private fun updateButtonState() {
        // For example, a valid new address with a password that passes hasMinLength gives true; an
        // invalid address or a short password gives false and greys the button.
        val enableButton =
            isValidEmail(viewStore.newEmailField.text) &&
                    hasMinLength(viewStore.passwordField.text)
        viewStore.changeEmailButton.isEnabled = enableButton
    }

    /**
     * The current email is read back from its field, so it is the configured address or an empty
     * string when none was given.
     */
    private fun submitChange() {
        with(viewModel) {
            changeEmail(
                viewStore.currentEmailField.text,
                viewStore.newEmailField.text,
                viewStore.passwordField.text
            )
        }
    }

    /**
     * The snackbar is attached to the fragment's root view.
     */
    private fun showErrorSnackbar() {
        val snackbar = CustomSnackbar.make(
            view,
            CustomSnackbar.Duration.LENGTH_SHORT
        )
        snackbar.setText(getString(R.string.mmt_core_module_unknown_network_error))
        snackbar.show()
        // Re-enables the inputs so the user can retry after the error.
        stopLoading()
    }

    /**
     * Reports inactive when there is no listener.
     */
    override fun isActive(): Boolean =
        listener?.isAvailable() ?: false

    /**
     * Each view is looked up on first access and then cached. A ViewStore is bound to one view
     * hierarchy, which is why onViewCreated builds a new one.
     */
    private class ViewStore(view: View) {
        val toolbar: Toolbar by lazy { view.findViewById<Toolbar>(R.id.app_mini_change_email_toolbar) }
        val currentEmailField: MiniInputField by lazy { view.findViewById<MiniInputField>(R.id.app_mini_change_email_current_email) }
        val newEmailField: MiniInputField by lazy { view.findViewById<MiniInputField>(R.id.app_mini_change_email_new_email) }
        val passwordField: MiniInputField by lazy { view.findViewById<MiniInputField>(R.id.app_mini_change_email_password) }
        val changeEmailButton: View by lazy { view.findViewById<View>(R.id.app_mini_change_email_cta_button) }
        val loadingIndicator: MiniCircularLoadingIndicator by lazy { view.findViewById<MiniCircularLoadingIndicator>(R.id.app_mini_change_email_loading_indicator) }
    }

    /**
     * Parcelable so it can travel in the arguments Bundle; by default there is no current email
     * and the back button is shown.
     */
    @Parcelize
    data class ChangeEmailConfig(
        val email: String? = null,
        val showBackButton: Boolean = true
    ) : Parcelable
}
