/*
 * A sign-up screen that checks email, password length and password confirmation on every
 * keystroke, and enables the submit button only when all four conditions in updateSubmitButton
 * hold. Pressing submit passes the username and password to the view model. The fragment then
 * observes its result, loading, submitting and error streams, turning results into listener
 * callbacks and errors into dialogs or snackbars. Any loading state disables the whole form
 * through setFormEnabled. viewStore must exist before setupViews and observeViewModel run, which
 * is why onViewCreated builds it first.
 */
package sysalio.techonly.sdk.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProviders
import sysalio.techonly.sdk.account.AccountResult
import sysalio.techonly.sdk.datepicker.MiniInfoDialog
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory
import sysalio.techonly.sdk.errors2.ResponseHeadersException
import sysalio.techonly.sdk.helpers.getThemeAttributeResId
import sysalio.techonly.sdk.helpers.hasMinLengthEight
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
import com.garvevik.mtools.signup.AttrResources
import com.garvevik.mtools.signup.DrawableResources
import com.garvevik.mtools.signup.IdResources
import com.garvevik.mtools.signup.LayoutResources
import com.garvevik.mtools.signup.SignupStrings
import kotlin.reflect.KClass

/**
 * Also supplies button listeners to MiniInfoDialog, so both error dialogs shown here report clicks
 * back to this fragment.
 */
class SignUpFragment : BaseMiniFragment<SignUpViewModel, SignUpFragment.SignUpNavListener>(),
    MiniInfoDialog.ListenerProvider {
    /**
     * Built in onViewCreated; any access before that throws because the property is lateinit.
     */
    private lateinit var viewStore: ViewStore
    /**
     * When true, isLoading turning false leaves the spinner and disabled form in place until the
     * host calls resetLoading.
     */
    private var externalLoadingStop = false

    /**
     * Two server codes get a dialog and return early, after calling hideLoading themselves. Other
     * header errors show their details in a snackbar. Any other throwable shows the generic
     * network message. Every path ends with the form re-enabled.
     */
    private fun handleError(throwable: Throwable) {
        when (throwable) {
            is ResponseHeadersException -> {
                when (throwable.errorCode) {
                    MiniServerErrorCode.VALIDATION_FAILED -> {
                        showEmailTakenDialog()
                        hideLoading()
                        return
                    }
                    MiniServerErrorCode.INCORRECT_PASSWORD_FORMAT -> {
                        showPasswordFormatDialog()
                        hideLoading()
                        return
                    }
                    else -> Unit
                }
                // Falls back to the generic network message when the exception carries no details.
                val message = throwable.details
                    ?: getString(SignupStrings.mmt_core_module_unknown_network_error)
                CustomSnackbar.make(view, CustomSnackbar.Duration.LENGTH_SHORT).apply { setText(message) }.show()
            }
            else -> CustomSnackbar.make(view, CustomSnackbar.Duration.LENGTH_SHORT).apply {
                setTextResId(SignupStrings.mmt_core_module_unknown_network_error)
            }.show()
        }

        hideLoading()
    }

    /**
     * The confirmation field is never sent; matching passwords are enforced only by the button's
     * enabled state.
     */
    private fun submitSignUp() {
        viewModel.signUp(
            userName = viewStore.usernameInputField.text,
            password = viewStore.passwordInputField.text
        )
    }

    // Resolves the navigation listener through the provider handed out by the hosting activity.
    override fun createListener(): SignUpNavListener? {
        // Uses the runtime class, so a subclass asks the factory for its own component.
        val fragmentClass = this::class
        val provider = try {
            (activity as ScreenComponentFactory).newFragmentComponent(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            // Builds the message by calling newFragmentComponent a second time, to name the class
            // that failed the cast.
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    "${(activity as ScreenComponentFactory).newFragmentComponent(fragmentClass, null).javaClass.canonicalName}) " +
                    "returned by the MiniFragmentOwner needs to be a subclass of " +
                    "${NavigationListenerProvider::class.java.canonicalName}.",
                e
            )
        }
        // The cast is to a nullable type, so a null listener from the provider passes through as
        // null.
        return provider.getNavigationListener(SignUpNavListener::class, null) as SignUpNavListener?
    }

    override val viewModelClass: KClass<SignUpViewModel>
        get() = SignUpViewModel::class

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutResources.fragment_sign_up, container, false)
        // Assigned here rather than in onViewCreated, because observeViewModel reads viewModel
        // right after the view is created.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SignUpViewModel::class.java)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewStore = ViewStore(view)
        // The lambda yields null when no listener is attached; the default SignUpNavListener
        // answers false.
        setupBackNavigation(viewStore.signUpToolbar, DrawableResources.ic_arrow_back) { listener?.isAvailable() }

        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        val context = requireContext()
        // The font is read from the theme attribute, so each theme picks its own default font.
        val typefaceName = getThemeAttributeResId(context, AttrResources.default_font)
        val typeface = ResourcesCompat.getFont(requireContext(), typefaceName)

        viewStore.passwordInputField.editText.typeface = typeface
        viewStore.passwordConfirmInputField.editText.typeface = typeface

        // Each watcher validates only its own field's message, then recomputes the button from all
        // three fields.
        viewStore.usernameInputField.addTextWatcher(
            TextChangeWatcher { text, _, _, _ ->
                ValidationMessages.validateEmail(
                    viewStore.usernameInputField,
                    text,
                    getString(SignupStrings.mmt_usermodule_validation_invalid_mail)
                )
                updateSubmitButton()
            }
        )

        viewStore.passwordInputField.addTextWatcher(
            TextChangeWatcher { text, _, _, _ ->
                ValidationMessages.validatePasswordLength(
                    viewStore.passwordInputField,
                    text,
                    getString(SignupStrings.mmt_usermodule_validation_short_text)
                )
                updateSubmitButton()
            }
        )

        // The match message updates only when the confirmation text changes; editing the password
        // afterwards still updates the button, through updateSubmitButton's own comparison.
        viewStore.passwordConfirmInputField.addTextWatcher(
            TextChangeWatcher { text, _, _, _ ->
                ValidationMessages.validatePasswordMatch(
                    viewStore.passwordConfirmInputField,
                    text.toString(),
                    viewStore.passwordInputField.text,
                    getString(SignupStrings.mmt_usermodule_validation_passwords_do_not_match)
                )
                updateSubmitButton()
            }
        )


        viewStore.signUpButton.apply {
            setOnClickListener {
                submitSignUp()
            }
        }

        // Sets the button from the initial field contents before any typing happens.
        updateSubmitButton()
    }

    private fun observeViewModel() {
        // Events are consumed once; a redelivered event yields null, which matches neither branch
        // and does nothing.
        viewModel.signUpResult.observe(viewLifecycleOwner) { event ->
            when (val state = event.getContentIfNotHandled()) {
                is AccountResult.Credentials ->
                    listener?.onCredentialsReceived(state.email, state.password)
                is AccountResult.SignUpFailed ->
                    listener?.onSignUpFailed()
            }
        }

        // Only this stream honours externalLoadingStop; updateSubmitButton runs after hideLoading
        // because hideLoading re-enables the button unconditionally.
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                showLoading()
            } else if (!externalLoadingStop) {
                hideLoading()
                updateSubmitButton()
            }
        }

        // Unlike isLoading, a false value here always hides the spinner, whatever
        // externalLoadingStop says.
        viewModel.isSubmitting.observe(viewLifecycleOwner) { loading ->
            if (loading) showLoading()
            else {
                hideLoading()
                updateSubmitButton()
            }
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { handleError(it) }
        }
    }

    /**
     * Disables all inputs and the button, so no second submit can start while the request is
     * pending.
     */
    private fun showLoading() {
        viewStore.loadingIndicator.show()
        setFormEnabled(false)
    }

    /**
     * Re-enables the button even when the form is invalid, so callers that need the validity rule
     * must call updateSubmitButton afterwards.
     */
    private fun hideLoading() {
        viewStore.loadingIndicator.hide()
        setFormEnabled(true)
    }

    private fun setFormEnabled(enabled: Boolean) {
        viewStore.usernameInputField.isEnabled = enabled
        viewStore.passwordInputField.isEnabled = enabled
        viewStore.passwordConfirmInputField.isEnabled = enabled
        viewStore.signUpButton.isEnabled = enabled
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Has both a primary and a secondary button; the negative click reaches onDialogConfirmed
     * through createListener(dialogTag).
     */
    private fun showEmailTakenDialog() {
        val config = MiniInfoDialog.Config(
            null,
            true,
            SignupStrings.mmt_usermodule_email_signup_email_taken_error_title,
            null,
            SignupStrings.mmt_usermodule_email_signup_email_taken_error_message,
            null,
            SignupStrings.mmt_usermodule_email_signup_email_taken_error_button_primary,
            SignupStrings.mmt_usermodule_email_signup_email_taken_error_button_secondary
        )
        MiniInfoDialog.show(config, this)
    }

    /**
     * Passes null for the last argument, unlike the email-taken dialog, which passes a secondary
     * button label there.
     */
    private fun showPasswordFormatDialog() {
        val config = MiniInfoDialog.Config(
            null,
            true,
            SignupStrings.mmt_usermodule_email_signup_password_format_error_title,
            null,
            SignupStrings.mmt_usermodule_email_signup_password_format_error_message,
            null,
            SignupStrings.mmt_usermodule_email_signup_password_format_error_button_primary,
            null
        )
        MiniInfoDialog.show(config, this)
    }

    /**
     * For example, "abcdefgh" and "abcdefgi" can both pass the length check yet fail the equality,
     * so the button stays disabled. The confirm-length check is repeated even though equality with
     * a valid password would imply it.
     */
    private fun updateSubmitButton() {
        val isValidUsername = viewStore.usernameInputField.text.isValidEmail()
        val isValidPassword = viewStore.passwordInputField.text.hasMinLengthEight()
        val isValidConfirmPassword = viewStore.passwordConfirmInputField.text.hasMinLengthEight()
        val isMatchingConfirmPassword = viewStore.passwordInputField.text == viewStore.passwordConfirmInputField.text

        viewStore.signUpButton.isEnabled =
            isValidUsername && isValidPassword && isValidConfirmPassword && isMatchingConfirmPassword
    }

    /**
     * Every callback defaults to a no-op, and isAvailable defaults to false, so a host overrides
     * only what it needs.
     */
    abstract class SignUpNavListener : Availability {
        open fun onCredentialsReceived(email: String, password: String) = Unit
        open fun onSignUpFailed() = Unit
        open fun onDialogConfirmed() = Unit

        override fun isAvailable(): Boolean = false
    }

    /**
     * A positive click keeps the interface's default behaviour; only a negative click notifies the
     * navigation listener.
     */
    override fun createListener(dialogTag: String?) = object : MiniInfoDialog.ButtonListener {
        override fun onPositiveClick(dialogFragment: MiniInfoDialog, tag: String?) {
            super.onPositiveClick(dialogFragment, tag)
        }

        override fun onNegativeClick(dialogFragment: MiniInfoDialog, tag: String?) {
            listener?.onDialogConfirmed()
        }
    }

    /**
     * Public hook for a host that created the fragment with externalLoadingStop set to true.
     */
    fun resetLoading() {
        hideLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written by newInstance; a missing bundle or key yields false.
        externalLoadingStop = arguments?.getBoolean("arg::MiniFragmentExternalLoadingStop", false) ?: false
    }

    companion object {
        /**
         * The back-navigation key is stored here but read only outside this file.
         */
        fun newInstance(supportsBackNavigation: Boolean, externalLoadingStop: Boolean) = SignUpFragment().apply {
            arguments = Bundle().apply {
                putBoolean("arg::MiniFragmentSupportsBackNavigation", supportsBackNavigation)
                putBoolean("arg::MiniFragmentExternalLoadingStop", externalLoadingStop)
            }
        }
    }

    /**
     * Each view is looked up once, on first access. A new ViewStore is created in every
     * onViewCreated, so the lookups always point at the current view.
     */
    private class ViewStore(view: View) {
        val signUpButton: MaterialButton by lazy { view.findViewById(IdResources.mtools_sign_up_sign_up_button) }
        val usernameInputField: MiniInputField by lazy { view.findViewById(IdResources.mtools_sign_up_username) }
        val passwordInputField: MiniInputField by lazy { view.findViewById(IdResources.mtools_sign_up_password) }
        val passwordConfirmInputField: MiniInputField by lazy { view.findViewById(IdResources.mtools_sign_up_confirm_password) }
        val signUpToolbar: MaterialToolbar by lazy { view.findViewById(IdResources.toolbar) }
        val loadingIndicator: MiniCircularLoadingIndicator by lazy { view.findViewById(IdResources.loading_indicator) }
    }
}
