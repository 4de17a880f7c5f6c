/*
 * Runs the screen where a user enters an emailed verification code and a new password twice to
 * finish a password reset. newInstance packs a parcelable config into the fragment arguments,
 * onCreate reads it back, and onViewCreated then wires the toolbar, the inputs and the view model
 * observers, all of which rely on config and viewStore being set. Every edit of the three inputs
 * recomputes whether the confirm button is enabled. The button sends the code and both passwords
 * to PasswordResetViewModel, and the resend link asks it to mail a new code to the configured
 * address. The view model's LiveData drives a loading state, success dialogs and error dialogs or
 * snackbars. Dialog button clicks come back through createListener(tag), and only the success
 * dialog reaches the host's NavListener.
 */
package sysalio.techonly.sdk.passwordreset

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer

import sysalio.techonly.sdk.datepicker.MiniInfoDialog
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory
import sysalio.techonly.sdk.errors2.ResponseHeadersException
import sysalio.techonly.sdk.helpers.getThemeAttributeResId
import sysalio.techonly.sdk.helpers.isValidPassword
import sysalio.techonly.sdk.helpers.makeSubstringClickable
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.snackbar.CustomSnackbar
import sysalio.techonly.sdk.textwatch.TextChangeWatcher
import sysalio.techonly.sdk.validation.ValidationMessages.validatePasswordMatch
import sysalio.techonly.sdk.validation.ValidationMessages.validateShortText
import sysalio.techonly.sdk.util.FontLoader

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.garvevik.mtools.core.ui.views.MiniInputField
import com.garvevik.mtools.signup.DrawableResources
import com.garvevik.mtools.signup.MenuIds
import com.garvevik.mtools.signup.R
import com.garvevik.mtools.signup.SignupStrings

import kotlin.reflect.KClass

class ChangePasswordFragment : BaseMiniFragment<PasswordResetViewModel, ChangePasswordFragment.NavListener>(), MiniInfoDialog.ListenerProvider {

    companion object {

        fun newInstance(
            config: ChangePasswordFragmentConfig,
        ): ChangePasswordFragment {
            // The config key written here must match the key onCreate reads, or onCreate throws.
            // backEnabled is also stored as a plain boolean under its own key, separate from the
            // parcelable copy.
            return ChangePasswordFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("arg::ChangePasswordFragment::config", config)
                    putBoolean("arg::MiniFragmentSupportsBackNavigation", config.backEnabled)
                }
            }
        }
    }

    /**
     * Arguments for the screen, passed through the Bundle as a hand-written Parcelable. equals,
     * hashCode and toString cover the same three fields that are parcelled, so two configs that
     * compare equal also round-trip to equal values.
     */
    class ChangePasswordFragmentConfig(
        val backEnabled: Boolean,
        val userEmail: String,
        val logoutButtonShowing: Boolean = false,
    ) : Parcelable {
        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChangePasswordFragmentConfig) return false

            if (backEnabled != other.backEnabled) return false
            if (userEmail != other.userEmail) return false
            if (logoutButtonShowing != other.logoutButtonShowing) return false

            return true
        }

        override fun hashCode(): Int {
            // Booleans count as 1 or 0 in the usual 31-multiplier scheme. For example,
            // backEnabled=true and logoutButtonShowing=false give 31 * (31 * 1 +
            // userEmail.hashCode()) + 0.
            var result = if (backEnabled) 1 else 0
            result = 31 * result + userEmail.hashCode()
            result = 31 * result + (if (logoutButtonShowing) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "ChangePasswordFragmentConfig(" +
                "backEnabled=$backEnabled, " +
                "userEmail=$userEmail, " +
                "logoutButtonShowing=$logoutButtonShowing" +
                ")"
        }

        /**
         * Field order here (int, string, int) is the order ConfigCreator reads them back.
         * Reordering either side alone would shift the values into the wrong fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (backEnabled) 1 else 0)
            parcel.writeString(userEmail)
            parcel.writeInt(if (logoutButtonShowing) 1 else 0)
        }

        class ConfigCreator : Parcelable.Creator<ChangePasswordFragmentConfig> {
            /**
             * Any nonzero int reads as true. The !! throws if the parcel holds a null string where
             * userEmail is expected.
             */
            override fun createFromParcel(parcel: Parcel): ChangePasswordFragmentConfig {
                return ChangePasswordFragmentConfig(
                    backEnabled = parcel.readInt() != 0,
                    userEmail = parcel.readString()!!,
                    logoutButtonShowing = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<ChangePasswordFragmentConfig?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChangePasswordFragmentConfig> = ConfigCreator()
        }
    }

    /**
     * Callbacks the host supplies for this screen. Both actions default to doing nothing and
     * isAvailable defaults to false, so a subclass overrides only what it needs.
     */
    abstract class NavListener : Availability {
        override fun isAvailable(): Boolean = false

        open fun onPasswordChangeSucceeded() {
            // NO-OP
        }

        open fun onLogout() {
            // NO-OP
        }
    }

    // Looks up the navigation listener through the hosting activity's listener provider.
    override fun createListener(): NavListener {
        // The activity must implement ScreenComponentFactory, and the component it returns for
        // this fragment class must be a NavigationListenerProvider.
        val fragmentClass = this::class
        val provider = try {
            (activity as ScreenComponentFactory).newFragmentComponent(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            // Rethrows the failed cast as a RuntimeException whose message names the class the
            // factory actually returned, keeping the original exception as the cause.
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    (activity as ScreenComponentFactory).newFragmentComponent(fragmentClass, null)!!.javaClass.canonicalName +
                    ") " +
                    "returned by the MiniFragmentOwner needs to be a subclass of " +
                    NavigationListenerProvider::class.java.canonicalName +
                    '.',
                e
            )
        }
        // Asks the provider for the listener by the NavListener type, passing null as the second
        // argument.
        return provider.getNavigationListener(NavListener::class, null)
    }

    override val viewModelClass = PasswordResetViewModel::class

    private lateinit var viewStore: ViewStore
    private lateinit var config: ChangePasswordFragmentConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment cannot run without its config, so arguments missing or lacking the key fail
        // fast here instead of later in setupToolbar or the resend link.
        config = arguments?.getParcelable<ChangePasswordFragmentConfig>("arg::ChangePasswordFragment::config")
            ?: throw IllegalArgumentException("Mini Throw if null. ")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.mmt_fragment_change_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh ViewStore is built for each created view, so its lazily found views always
        // belong to the current layout and not to one destroyed earlier.
        viewStore = ViewStore(view)

        setupToolbar()
        setupViews()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupToolbar() {
        // The lambda yields the listener's isAvailable() result, which is false with the default
        // NavListener and null when no listener is attached.
        setupBackNavigation(viewStore.toolbar, DrawableResources.ic_arrow_back) {
            listener?.isAvailable()
        }

        viewStore.toolbar.inflateMenu(MenuIds.mmt_change_password_fragment_menu)
        // Visibility and enabled state of the logout item both follow config.logoutButtonShowing,
        // so a hidden item cannot be triggered either.
        viewStore.toolbar.menu.findItem(R.id.mmt_change_password_screen_menu_logout).apply {
            setVisible(config.logoutButtonShowing)
            setEnabled(config.logoutButtonShowing)
        }

        // Returns true for every item, marking each menu click as consumed; only the logout item
        // produces a callback.
        viewStore.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.mmt_change_password_screen_menu_logout) {
                listener?.onLogout()
            }

            true
        }
    }

    private fun setupViews() {
        // The typeface comes from the theme's default_font attribute and is set on the EditText
        // inside each password field, so both fields use the theme font.
        val fontFamilyResId = requireContext().getThemeAttributeResId(R.attr.default_font)
        val typeface = FontLoader.getTypeface(requireContext(), fontFamilyResId)

        viewStore.passwordInput.editText.typeface = typeface
        viewStore.confirmPasswordInput.editText.typeface = typeface

        // The code field is a plain EditText, so it gets a standard TextWatcher. Only
        // afterTextChanged matters, re-checking the button once the edit has been applied.
        viewStore.verificationCodeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
            }
        })

        // Validation runs before updateConfirmButton so the field's error state is refreshed
        // first. The button check does not depend on that message, because it runs its own
        // isValidPassword test.
        viewStore.passwordInput.addTextWatcher(
            TextChangeWatcher { s, start, before, count ->
                validateShortText(
                    viewStore.passwordInput,
                    s,
                    getString(SignupStrings.mmt_usermodule_validation_short_text),
                )
                updateConfirmButton()
            }
        )

        // Only the confirm field shows the mismatch message, checked against the password field's
        // current text. updateConfirmButton compares the two fields again itself, so the button
        // stays correct even when only the first password is edited.
        viewStore.confirmPasswordInput.addTextWatcher(
            TextChangeWatcher { s, start, before, count ->
                validatePasswordMatch(
                    viewStore.confirmPasswordInput,
                    s.toString(),
                    viewStore.passwordInput.text,
                    getString(SignupStrings.mmt_usermodule_validation_passwords_do_not_match)
                )
                updateConfirmButton()
            }
        )

        viewStore.confirmButton.setOnClickListener {
            // Both raw passwords are sent, so any further comparison or format check on the
            // request is left to the view model.
            viewModel.changePassword(
                viewStore.verificationCodeInput.text.toString(),
                viewStore.passwordInput.text,
                viewStore.confirmPasswordInput.text
            )
        }

        viewStore.resendCodeLabel.apply {
            val clickableText =
                getString(SignupStrings.mmt_usermodule_change_password_resend_hint_clickable_text)
            // The clickable phrase is formatted into the full hint. makeSubstringClickable then
            // locates that same phrase inside the hint and attaches the resend action to it.
            val hint = getString(
                SignupStrings.mmt_usermodule_change_password_resend_hint,
                clickableText
            )
            val text =
                hint.makeSubstringClickable(requireContext(), clickableText) {
                    viewModel.sendResetEmail(config.userEmail)
                }
            // LinkMovementMethod is what lets clickable spans in a TextView receive taps. Without
            // it the resend phrase would show but not react.
            movementMethod = LinkMovementMethod.getInstance()
            viewStore.resendCodeLabel.text = text
        }

        // Before any typing, this start state checks only the code field. From the first edit
        // onward, updateConfirmButton also requires both passwords to be valid and equal.
        viewStore.confirmButton.isEnabled = !viewStore.verificationCodeInput.text.isNullOrEmpty()
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and added again by the next onViewCreated. Each handler acts only when
        // getContentIfNotHandled returns content.
        viewModel.passwordChangeSuccess.observe(
            viewLifecycleOwner,
            Observer { hasSucceeded ->
                hasSucceeded.getContentIfNotHandled()?.let {
                    // The tag "password changed dialog" is the one createListener(tag) matches.
                    // Tapping its positive button is what tells the host the change succeeded.
                    MiniInfoDialog.show(
                        MiniInfoDialog.Config(
                            "password changed dialog",
                            true,
                            SignupStrings.mmt_usermodule_change_password_success_title,
                            null,
                            SignupStrings.mmt_usermodule_change_password_success_message,
                            null,
                            SignupStrings.mmt_core_generic_text_ok,
                            null,
                        ),
                        this,
                    )
                }
            },
        )

        // A successful resend gets its own tag, which createListener(tag) does not match, so that
        // dialog's button sends nothing to the host.
        viewModel.emailSuccess.observe(
            viewLifecycleOwner,
            Observer { hasSucceeded ->
                if (hasSucceeded.getContentIfNotHandled() != null) {
                    MiniInfoDialog.show(
                        MiniInfoDialog.Config(
                            "verification code resent",
                            true,
                            SignupStrings.mmt_usermodule_resend_code_message_success_body,
                            null,
                            SignupStrings.mmt_usermodule_email_verification_page_subheader,
                            null,
                            SignupStrings.mmt_core_generic_text_ok,
                            null,
                        ),
                        this,
                    )
                }
            },
        )

        // Each loading change either locks or unlocks the controls. The unlocking path also
        // recomputes the confirm button.
        viewModel.loading.observe(
            viewLifecycleOwner,
            Observer { isLoading ->
                if (isLoading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        )

        viewModel.passwordChangeError.observe(
            viewLifecycleOwner,
            Observer { error ->
                error?.getContentIfNotHandled()?.let { throwable ->
                    when (throwable) {
                        is ResponseHeadersException -> {
                            // Only ResponseHeadersException carries a server errorCode. Four codes
                            // map to dialogs, and any other code falls to the same snackbar used
                            // for other throwables.
                            when (throwable.errorCode) {
                                // Both codes share one dialog, and that dialog's body is also used
                                // for the wrong-code case further down.
                                MiniServerErrorCode.VALIDATION_FAILED,
                                MiniServerErrorCode.MISSING_PARAMETER,
                                -> MiniInfoDialog.show(
                                    MiniInfoDialog.Config(
                                        "some error dialog",
                                        true,
                                        SignupStrings.mmt_usermodule_email_verification_message_failure_title,
                                        null,
                                        SignupStrings.mmt_usermodule_email_verification_message_failure_body,
                                        null,
                                        SignupStrings.mmt_core_generic_text_ok,
                                        null,
                                    ),
                                    this,
                                )
                                MiniServerErrorCode.INCORRECT_PASSWORD_FORMAT -> {
                                    MiniInfoDialog.show(
                                        MiniInfoDialog.Config(
                                            "some error dialog",
                                            true,
                                            SignupStrings.mmt_usermodule_email_signup_password_format_error_title,
                                            null,
                                            SignupStrings.mmt_usermodule_email_signup_password_format_error_message,
                                            null,
                                            SignupStrings.mmt_core_generic_text_ok,
                                            null,
                                        ),
                                        this,
                                    )
                                }
                                MiniServerErrorCode.PASSWORD_ALREADY_USED -> {
                                    MiniInfoDialog.show(
                                        MiniInfoDialog.Config(
                                            "some error dialog",
                                            true,
                                            SignupStrings.generic_label_error_title,
                                            null,
                                            SignupStrings.app_mini_password_already_used_subtitle,
                                            null,
                                            SignupStrings.mmt_core_generic_text_ok,
                                            null,
                                        ),
                                        this,
                                    )
                                }
                                MiniServerErrorCode.ACCOUNT_NOT_FOUND_OR_VERIFICATION_CODE_IS_WRONG -> {
                                    MiniInfoDialog.show(
                                        MiniInfoDialog.Config(
                                            "some error dialog",
                                            true,
                                            SignupStrings.generic_label_error_title,
                                            null,
                                            SignupStrings.mmt_usermodule_email_verification_message_failure_body,
                                            null,
                                            SignupStrings.mmt_core_generic_text_ok,
                                            null,
                                        ),
                                        this,
                                    )
                                }
                                else -> {
                                    // Codes without a dedicated message get the generic unknown
                                    // network error in a short snackbar.
                                    CustomSnackbar.make(view, CustomSnackbar.Duration.LENGTH_SHORT)
                                        .apply {
                                            setTextResId(SignupStrings.mmt_core_module_unknown_network_error)
                                        }.show()
                                }
                            }
                        }
                        else -> {
                            CustomSnackbar.make(view, CustomSnackbar.Duration.LENGTH_SHORT).apply {
                                setTextResId(SignupStrings.mmt_core_module_unknown_network_error)
                            }.show()
                        }
                    }
                }
            }
        )

        // Any failure to resend the code shows the same generic snackbar. The content of the event
        // is not inspected.
        viewModel.emailError.observe(
            viewLifecycleOwner,
            Observer { event ->
                event?.getContentIfNotHandled()?.let {
                    CustomSnackbar.make(view, CustomSnackbar.Duration.LENGTH_SHORT).apply {
                        setTextResId(SignupStrings.mmt_core_module_unknown_network_error)
                    }.show()
                }
            }
        )
    }

    private fun showLoading() {
        viewStore.loadingIndicator.show()
        // Disabling the code input, the confirm button and the resend label stops a second request
        // or resend from starting while one is in flight.
        setControlsEnabled(false)
    }

    private fun hideLoading() {
        viewStore.loadingIndicator.hide()
        setControlsEnabled(true)
        // setControlsEnabled(true) turns the confirm button on unconditionally, so this call sets
        // it back off when the inputs are not yet complete.
        updateConfirmButton()
    }

    private fun setControlsEnabled(enabled: Boolean) {
        viewStore.verificationCodeInput.isEnabled = enabled
        viewStore.confirmButton.isEnabled = enabled
        viewStore.resendCodeLabel.isEnabled = enabled
    }

    /**
     * The button is enabled only when the code is non-empty, the password passes isValidPassword,
     * and the confirmation passes it too and equals the password. For example, with code "123" and
     * two identical valid passwords it is enabled, and changing one character of the confirmation
     * disables it.
     */
    private fun updateConfirmButton() {
        val hasPassValidation = viewStore.passwordInput.text.isValidPassword()
        val hasConfirmValidation = viewStore.confirmPasswordInput.text.isValidPassword() &&
            viewStore.confirmPasswordInput.text == viewStore.passwordInput.text
        val isCodeDefined = !viewStore.verificationCodeInput.text.isNullOrEmpty()

        viewStore.confirmButton.isEnabled =
            isCodeDefined && hasPassValidation && hasConfirmValidation
    }

    /**
     * Every view is looked up with findViewById on first access and then cached by lazy. Touching
     * a property before onViewCreated has assigned viewStore throws, because viewStore is
     * lateinit.
     */
    private class ViewStore(view: View) {
        val verificationCodeInput: EditText
                by lazy { view.findViewById<EditText>(R.id.mmt_change_password_screen_code_input) }

        val resendCodeLabel: TextView
                by lazy { view.findViewById<TextView>(R.id.mmt_change_password_screen_resend_code_label) }

        val confirmButton: MaterialButton
                by lazy { view.findViewById<MaterialButton>(R.id.mmt_change_password_screen_confirm_button) }

        val toolbar: MaterialToolbar
                by lazy { view.findViewById<MaterialToolbar>(R.id.mmt_change_password_screen_toolbar) }

        val loadingIndicator: MiniCircularLoadingIndicator
                by lazy { view.findViewById<MiniCircularLoadingIndicator>(R.id.mmt_change_password_screen_loading_indicator) }

        val passwordInput: MiniInputField
                by lazy { view.findViewById<MiniInputField>(R.id.mmt_change_password_screen_new_password) }

        val confirmPasswordInput: MiniInputField
                by lazy { view.findViewById<MiniInputField>(R.id.mmt_change_password_screen_confirm_new_password) }
    }

    /**
     * Serves the dialogs that were shown with this fragment as the second argument. A new
     * ButtonListener is returned on every call, and it keys only on the tag passed with each
     * click.
     */
    override fun createListener(tag: String?): MiniInfoDialog.ButtonListener {
        return object : MiniInfoDialog.ButtonListener {
            override fun onPositiveClick(dialogFragment: MiniInfoDialog, tag: String?) {
                // Only the success dialog's tag maps to an action. Positive clicks on the resend
                // and error dialogs fall through with no callback.
                when (tag) {
                    "password changed dialog" -> listener?.onPasswordChangeSucceeded()
                }
            }
        }
    }
}
