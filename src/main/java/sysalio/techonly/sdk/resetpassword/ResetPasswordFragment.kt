/*
 * Shows a password-reset screen where the user types an email and asks for a reset link, with the
 * request and its outcome handled by ResetPasswordViewModel. newInstance stores the
 * back-navigation flag and an optional prefilled email in the arguments. onViewCreated builds the
 * ViewStore, sets up the toolbar, wires the input and button, then observes the view model. A
 * click sends the field text to requestPasswordReset. The view model's events then come back as a
 * navigator callback, an error dialog or snackbar, or a loading state that locks the inputs.
 * viewStore must be assigned before any helper that touches views runs.
 */
package sysalio.techonly.sdk.resetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import sysalio.techonly.sdk.datepicker.MiniInfoDialog
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory
import sysalio.techonly.sdk.errors2.ResponseHeadersException
import sysalio.techonly.sdk.helpers.isValidEmail
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.snackbar.CustomSnackbar
import sysalio.techonly.sdk.textwatch.TextChangeWatcher
import sysalio.techonly.sdk.validation.ValidationMessages
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.garvevik.mtools.core.ui.views.MiniInputField
import com.garvevik.mtools.signup.DrawableResources
import com.garvevik.mtools.signup.SignupIds
import com.garvevik.mtools.signup.SignupLayouts
import com.garvevik.mtools.signup.SignupStrings

/**
 * Implements MiniInfoDialog.ListenerProvider so that dialogs shown with this fragment as host can
 * ask it for button listeners.
 */
internal class ResetPasswordFragment :
    BaseMiniFragment<ResetPasswordViewModel, ResetPasswordFragment.ResetPasswordNavigator>(),
    MiniInfoDialog.ListenerProvider {

    /**
     * Navigation callbacks of the reset password screen.
     */
    abstract class ResetPasswordNavigator : Availability {

        /**
         * By default this reports false, so the back-navigation check in onViewCreated sees
         * unavailable unless a subclass overrides it.
         */
        override fun isAvailable(): Boolean = false

        /**
         * Called with the email once the view model reports that a reset was requested; the
         * default does nothing.
         */
        open fun onResetRequested(email: String) {}

    }

    companion object {
        fun newInstance(
            supportsBackNavigation: Boolean,
            prefilledEmail: String? = null
        ) = ResetPasswordFragment().apply {
            // An empty prefilled email is not stored, so null and "" both leave the key absent,
            // and setupViews then leaves the field as it is.
            arguments = Bundle().apply {
                putBoolean("arg::MiniFragmentSupportsBackNavigation", supportsBackNavigation)
                prefilledEmail?.let {
                    if (it.isNotEmpty()) {
                        putString("arg::ResetPasswordScreenPrefilledEmail", it)
                    }
                }
            }
        }
    }

    /**
     * Assigned in onViewCreated and replaced on every new view; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewStore: ViewStore

    private fun observeViewModel() {
        // Only content not yet handled is delivered, so a re-attached observer does not fire the
        // same reset again; if listener is null the event is consumed and dropped.
        viewModel.resetRequested.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { email ->
                listener?.onResetRequested(email)
            }
        }

        viewModel.error.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { error ->
                when (error) {
                    is ResponseHeadersException -> {
                        // Three known server codes get a modal dialog with an OK button; any other
                        // code falls through to the indefinite snackbar below.
                        when (error.errorCode) {
                            // Shows the same body text used for a failed email verification,
                            // because this one code covers both an unknown account and a wrong
                            // code.
                            MiniServerErrorCode.ACCOUNT_NOT_FOUND_OR_VERIFICATION_CODE_IS_WRONG -> {
                                MiniInfoDialog.show(
                                    MiniInfoDialog.Config(
                                        null,
                                        true,
                                        SignupStrings.generic_label_error_title,
                                        null,
                                        SignupStrings.mmt_usermodule_email_verification_message_failure_body,
                                        null,
                                        SignupStrings.mmt_core_generic_text_ok,
                                        null,
                                    ),
                                    this@ResetPasswordFragment
                                )
                            }

                            MiniServerErrorCode.INCORRECT_PASSWORD_FORMAT -> {
                                MiniInfoDialog.show(
                                    MiniInfoDialog.Config(
                                        null,
                                        true,
                                        SignupStrings.mmt_usermodule_email_signup_password_format_error_title,
                                        null,
                                        SignupStrings.mmt_usermodule_email_signup_password_format_error_message,
                                        null,
                                        SignupStrings.mmt_core_generic_text_ok,
                                        null,
                                    ),
                                    this@ResetPasswordFragment
                                )
                            }

                            MiniServerErrorCode.PASSWORD_ALREADY_USED -> {
                                MiniInfoDialog.show(
                                    MiniInfoDialog.Config(
                                        null,
                                        true,
                                        SignupStrings.generic_label_error_title,
                                        null,
                                        SignupStrings.app_mini_password_already_used_subtitle,
                                        null,
                                        SignupStrings.mmt_core_generic_text_ok,
                                        null,
                                    ),
                                    this@ResetPasswordFragment
                                )
                            }

                            // Unknown server error
                            else -> {
                                // LENGTH_INDEFINITE keeps the message on screen, and its OK action
                                // is wired to SnackbarDismissListener.
                                CustomSnackbar.make(
                                    requireView(), CustomSnackbar.Duration.LENGTH_INDEFINITE
                                ).apply {
                                    setTextResId(SignupStrings.mmt_core_module_unknown_network_error)
                                    setActionResId(
                                        SignupStrings.mmt_core_generic_text_ok,
                                        SnackbarDismissListener
                                    )
                                    show()
                                }
                            }
                        }
                    }
                    // Any other error
                    else -> {
                        // Errors that are not ResponseHeadersException show the same text, but the
                        // OK action uses SnackbarActionListener.
                        CustomSnackbar.make(
                            requireView(), CustomSnackbar.Duration.LENGTH_INDEFINITE
                        ).apply {
                            setTextResId(SignupStrings.mmt_core_module_unknown_network_error)
                            setActionResId(
                                SignupStrings.mmt_core_generic_text_ok,
                                SnackbarActionListener
                            )
                            show()
                        }
                    }
                }
            }
        }

        // true disables both the field and the button while the request runs; false re-enables
        // both.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    override fun createListener(): ResetPasswordNavigator {
        // The fragment's own class is the key the owner uses to build the matching component.
        val fragmentClass = this::class
        // The fragment owner hands out the component that provides the navigation listener.
        val listenerProvider = try {
            // Both this cast and the next can throw ClassCastException, and both are wrapped in a
            // RuntimeException. Its message calls newFragmentComponent again with a safe cast to
            // name the class that was returned.
            val fragmentOwner = activity as ScreenComponentFactory
            fragmentOwner.newFragmentComponent(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. ${(activity as? ScreenComponentFactory)?.newFragmentComponent(
                    fragmentClass,
                    null
                )?.javaClass?.canonicalName}) returned by the MiniFragmentOwner needs" + " to be a" + " subclass of ${NavigationListenerProvider::class.java.canonicalName}.",
                e
            )
        }
        // The navigator is looked up by its class, with a null tag.
        return listenerProvider.getNavigationListener(ResetPasswordNavigator::class, null)
    }

    /**
     * Dialogs shown by this fragment receive no button listener.
     */
    override fun createListener(tag: String?): MiniInfoDialog.ButtonListener? = null

    private fun hideLoading() {
        viewStore.run {
            loadingIndicator.hide()

            setInputsEnabled(true)
        }
    }

    private fun showLoading() {
        viewStore.run {
            loadingIndicator.show()

            setInputsEnabled(false)
        }
    }

    /**
     * Sets the field and the button together, so the user cannot edit the email while a request is
     * loading.
     */
    private fun setInputsEnabled(enabled: Boolean) {
        viewStore.run {
            emailInputField.isEnabled = enabled
            resetPasswordButton.isEnabled = enabled
        }
    }

    private fun updateResetButtonState(email: CharSequence?) {
        viewStore.run {
            resetPasswordButton.isEnabled = email?.toString().isValidEmail()
        }
    }

    /**
     * The base class uses this to create the viewModel referenced throughout.
     */
    override val viewModelClass = ResetPasswordViewModel::class

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The watcher is added before the prefill. The final updateResetButtonState call sets the
     * initial button state from the field text, whether or not the prefill triggered the watcher.
     */
    private fun setupViews() {
        viewStore.run {
            emailInputField.addTextWatcher(
                TextChangeWatcher { text, _, _, _ ->
                    ValidationMessages.showValidationError(
                        viewStore.emailInputField, text, getString(
                            SignupStrings.mmt_usermodule_validation_invalid_mail
                        )
                    )

                    // Update reset button status based on valid email
                    updateResetButtonState(text)
                }
            )

            // Prefilling email input if it exists
            arguments?.getString("arg::ResetPasswordScreenPrefilledEmail")?.let { email ->
                emailInputField.text = email
            }

            resetPasswordButton.setOnClickListener {
                // The text is read at click time, so the request uses whatever the field holds at
                // that moment.
                viewModel.requestPasswordReset(viewStore.emailInputField.text)
            }

            // Init state of button on UI creation
            updateResetButtonState(emailInputField.text)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(SignupLayouts.fragment_reset_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new ViewStore per view, so its lazy lookups never point into a destroyed view
        // hierarchy.
        viewStore = ViewStore(view)

        // Custom back icon
        setupBackNavigation(viewStore.resetPasswordToolbar, DrawableResources.ic_arrow_back) {
            // The result is the navigator's isAvailable value, or null when no listener is
            // attached.
            listener?.isAvailable()
        }

        // The views are wired before the observers are attached, so later loading updates act on
        // an already configured button and field.
        setupViews()
        observeViewModel()
    }

    /**
     * Each view is looked up by id on first access and then cached for the life of this ViewStore;
     * root is captured by the lazy blocks.
     */
    private class ViewStore(root: View) {
        val emailInputField: MiniInputField by lazy {
            root.findViewById(SignupIds.mtools_reset_password_email_input)
        }

        val resetPasswordButton: MaterialButton by lazy {
            root.findViewById(SignupIds.mtools_reset_password_reset_button)
        }

        val resetPasswordToolbar: MaterialToolbar by lazy {
            root.findViewById(SignupIds.toolbar)
        }

        val loadingIndicator: MiniCircularLoadingIndicator by lazy {
            root.findViewById(SignupIds.loading_indicator)
        }
    }

    /**
     * Used as the OK action click listener for server errors with an unrecognised code; its
     * onClick body is empty.
     */
    private object SnackbarDismissListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    /**
     * Used as the OK action click listener for errors that are not ResponseHeadersException; its
     * onClick body is empty.
     */
    private object SnackbarActionListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }
}
