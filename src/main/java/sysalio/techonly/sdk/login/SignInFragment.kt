/*
 * Shows an email and password sign-in form, sends the entered credentials to LoginViewModel and
 * reacts to its credentials, loading and error streams. onViewCreated builds the ViewStore first,
 * then setupViews wires the watchers and clicks, then observeViewModel subscribes, and both steps
 * need the ViewStore to exist. Navigation results go out through a Listener taken from the hosting
 * activity's MiniNavListenerProvider. The unknown-credentials dialog reports its buttons back
 * through createListener(identifier). The externalLoadingStop argument, read in onCreate, decides
 * whether a false loading value re-enables the form.
 */
package sysalio.techonly.sdk.login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.datepicker.MiniInfoDialog
import sysalio.techonly.sdk.errors2.ResponseHeadersException
import sysalio.techonly.sdk.helpers.getThemeAttributeResId
import sysalio.techonly.sdk.helpers.isValidEmail
import sysalio.techonly.sdk.helpers.makeSubstringClickable
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.MiniNavListenerProvider
import sysalio.techonly.sdk.snackbar.CustomSnackbar
import sysalio.techonly.sdk.textwatch.TextChangeWatcher
import sysalio.techonly.sdk.validation.validateEmail
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.garvevik.mtools.core.ui.views.MiniInputField
import com.garvevik.mtools.signup.R

class SignInFragment : BaseMiniFragment<LoginViewModel, SignInFragment.Listener>(), MiniInfoDialog.ListenerProvider {

    /**
     * Set in onViewCreated, so touching it from any method before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewStore: ViewStore

    /**
     * When true, a false value on loadingLiveData leaves the form as it is, so some other caller
     * has to re-enable it, for example through restoreLoadingState.
     */
    private var externalLoadingStop: Boolean = false


    /**
     * Every callback has a default, so a host overrides only the events it handles, and
     * isAvailable reports false unless overridden.
     */
    abstract class Listener : Availability {
        override fun isAvailable(): Boolean = false

        open fun onSignedIn() { }

        open fun onResetPasswordClicked() { }

        open fun onDialogConfirmed() { }

        open fun onSignUpClicked() { }
    }

    /**
     * Each view is looked up lazily on first access and then cached, and a new instance is made
     * for every created view, so the references never point into an old layout.
     */
    private class ViewStore(view: View) {
        val signUpButton: MaterialButton by lazy { view.findViewById(R.id.mtools_sign_in_sign_up_button) }
        val usernameInputField: MiniInputField by lazy { view.findViewById(R.id.mtools_sign_in_username) }
        val passwordInputField: MiniInputField by lazy { view.findViewById(R.id.mtools_sign_in_password) }
        val resetPasswordText: TextView by lazy { view.findViewById(R.id.mtools_sign_in_reset_password_text) }
        val signInToolbar: MaterialToolbar by lazy { view.findViewById(R.id.toolbar) }
        val loadingIndicator: MiniCircularLoadingIndicator by lazy { view.findViewById(R.id.loading_indicator) }
    }

    /**
     * Attempts to authenticate with the given credentials.
     */
    private fun submitForm() {
        // Only sends the request; the outcome comes back through the LiveData observers set up in
        // observeViewModel.
        viewModel.login(viewStore.usernameInputField.text, viewStore.passwordInputField.text)
    }

    /**
     * Hides the loading indicator and re-enables all inputs.
     */
    fun restoreLoadingState() {
        startLoading()
    }

    private fun setupViews() {
        // Resolves the theme attribute to a font resource id and applies that font directly to the
        // password EditText.
        val passwordType = getThemeAttributeResId(requireContext(), R.attr.default_font)
        viewStore.passwordInputField.editText.typeface = ResourcesCompat.getFont(requireContext(), passwordType)

        viewStore.usernameInputField.addTextWatcher(
            TextChangeWatcher { text, _, _, _ ->
                viewStore.usernameInputField.validateEmail(text, getString(R.string.mmt_usermodule_validation_invalid_mail))
                // Recomputed on every keystroke in either field, so the button follows the current
                // email and password.
                updateSignUpButtonState()
            }
        )

        viewStore.passwordInputField.addTextWatcher(
            TextChangeWatcher { _, _, _, _ ->
                updateSignUpButtonState()
            }
        )

        viewStore.signUpButton.setOnClickListener { submitForm() }

        // The link text is formatted into the hint and then made the clickable part, so only that
        // substring calls onResetPasswordClicked.
        val linkText = getString(R.string.mmt_usermodule_email_signin_label_reset_password)
        viewStore.resetPasswordText.text = getString(
            R.string.mmt_usermodule_email_signin_label_hint,
            linkText
        ).makeSubstringClickable(requireContext(), linkText) { listener?.onResetPasswordClicked() }
        // Without LinkMovementMethod the TextView does not forward touches to the clickable span.
        viewStore.resetPasswordText.movementMethod = LinkMovementMethod.getInstance()

        // Sets the starting button state from whatever the fields hold before the user types.
        updateSignUpButtonState()
    }

    private fun observeViewModel() {
        viewModel.credentialsLiveData.observe(viewLifecycleOwner) { event ->
            val appCredentials = event.getContentIfNotHandled()
            // Only non-null content leads to onSignedIn; the credentials themselves are not used
            // here.
            if (appCredentials != null) {
                listener?.onSignedIn()
            }
        }

        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            // True shows the indicator and disables the form, false hides it and re-enables the
            // form unless externalLoadingStop is set.
            if (it) {
                stopLoading()
            } else if (!externalLoadingStop) {
                startLoading()
            }
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { error ->

                when (error) {
                    is ResponseHeadersException -> {
                        // UNAUTHORIZED opens the dialog, FORBIDDEN and CLIENT_ROLE_MISMATCH show
                        // the server's details text or the generic message if details is null, and
                        // every other code shows the generic message.
                        when (error.errorCode) {
                            MiniServerErrorCode.UNAUTHORIZED -> showUnknownCredentialsDialog()
                            MiniServerErrorCode.FORBIDDEN, MiniServerErrorCode.CLIENT_ROLE_MISMATCH -> {
                                val snackbar = CustomSnackbar.make(this.view, CustomSnackbar.Duration.LENGTH_SHORT)
                                snackbar.setText(error.details ?: getString(R.string.mmt_core_module_unknown_network_error))
                                snackbar.show()
                            }
                            else -> {
                                val snackbar = CustomSnackbar.make(this.view, CustomSnackbar.Duration.LENGTH_SHORT)
                                snackbar.setText(getString(R.string.mmt_core_module_unknown_network_error))
                                snackbar.show()
                            }
                        }
                    }
                    else -> {
                        // Any error that is not a ResponseHeadersException gets the generic
                        // network message, set by resource id.
                        val snackbar = CustomSnackbar.make(this.view, CustomSnackbar.Duration.LENGTH_SHORT)
                        snackbar.setTextResId(R.string.mmt_core_module_unknown_network_error)
                        snackbar.show()
                    }
                }
                // After any error the indicator is hidden and the form re-enabled, whatever
                // externalLoadingStop says.
                startLoading()
            }
        }
    }

    private fun stopLoading() {
        viewStore.loadingIndicator.show()
        setInputsEnabled(false)
    }

    private fun startLoading() {
        viewStore.loadingIndicator.hide()
        setInputsEnabled(true)
    }

    private fun setInputsEnabled(enabled: Boolean) {
        viewStore.usernameInputField.isEnabled = enabled
        viewStore.passwordInputField.isEnabled = enabled
        viewStore.signUpButton.isEnabled = enabled
        // Disabling the reset-password text also stops its link, so it cannot be clicked during a
        // request.
        viewStore.resetPasswordText.isEnabled = enabled
    }

    private fun showUnknownCredentialsDialog() {
        // Its button clicks arrive through this fragment's createListener(identifier), because
        // this is passed as the listener provider.
        MiniInfoDialog.show(
            MiniInfoDialog.Config(
                null,
                true,
                R.string.mmt_usermodule_email_signin_unknown_credentials_dialog_title,
                null,
                R.string.mmt_usermodule_email_signin_unknown_credentials_dialog_description,
                null,
                R.string.mmt_usermodule_email_signin_unknown_credentials_dialog_btn_open_signup,
                R.string.mmt_usermodule_email_signin_unknown_credentials_dialog_btn_no_thanks
            ),
            this
        )
    }

    private fun updateSignUpButtonState() {
        // Submit is enabled only if the username passes isValidEmail and the password has at least
        // one character.
        viewStore.signUpButton.isEnabled =
            viewStore.usernameInputField.text.isValidEmail() && viewStore.passwordInputField.text.isNotEmpty()
    }

    override val viewModelClass = LoginViewModel::class

    /**
     * Throws a RuntimeException naming the provider's actual class when the provider is not a
     * MiniNavListenerProvider, and returns null when that provider has no Listener.
     */
    override fun createListener(): Listener? {
        val fragmentClass = this::class
        // The hosting activity provides the navigation listener for this fragment.
        val navListenerProvider = try {
            (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null) as MiniNavListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    "${(activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null).javaClass.canonicalName}) " +
                    "returned by the MiniFragmentOwner needs to be a subclass of " +
                    "${MiniNavListenerProvider::class.java.canonicalName}.",
                e
            )
        }
        return navListenerProvider.getListener(Listener::class) as Listener?
    }

    override fun createListener(identifier: String?): MiniInfoDialog.ButtonListener {
        return object : MiniInfoDialog.ButtonListener {
            /**
             * The negative button reports onDialogConfirmed and the positive button reports
             * onSignUpClicked; both ignore the identifier.
             */
            override fun onNegativeClick(dialogFragment: MiniInfoDialog, identifier: String?) {
                listener?.onDialogConfirmed()
            }

            override fun onPositiveClick(dialogFragment: MiniInfoDialog, identifier: String?) {
                listener?.onSignUpClicked()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both give false.
        externalLoadingStop = arguments?.getBoolean(ARG_EXTERNAL_LOADING_STOP, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sign_in, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewStore = ViewStore(view)
        // When there is no listener, the lambda yields null rather than a Boolean.
        setupBackNavigation(viewStore.signInToolbar, R.drawable.ic_arrow_back) { listener?.isAvailable() }

        setupViews()

        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val ARG_EXTERNAL_LOADING_STOP = "arg::MiniFragmentExternalLoadingStop"

        fun newInstance(
            supportsBackNavigation: Boolean,
            externalLoadingStop: Boolean
        ): SignInFragment {
            val bundle = Bundle().apply {
                // The back-navigation flag is stored under a literal key, and nothing in this
                // class reads it.
                putBoolean("arg::MiniFragmentSupportsBackNavigation", supportsBackNavigation)
                putBoolean(ARG_EXTERNAL_LOADING_STOP, externalLoadingStop)
            }
            return SignInFragment().apply {
                arguments = bundle
            }
        }
    }
}
