/*
 * Shows a screen where the user types a verification code, sends it to VerificationViewModel for
 * checking, and can ask for a new code through a clickable part of a hint text. onCreate reads the
 * parcelled config that newInstance put in the arguments. onViewCreated binds views through
 * ViewStore, wires back navigation, then sets up the views and the LiveData observers. Observed
 * events drive the flow: success calls the navigation listener's onVerified, a finished resend
 * shows an OK dialog, validation or wrong-code errors open a failure dialog, and other errors show
 * a short snackbar. The loading flag disables the inputs while a request runs and works out the
 * confirm button's state again afterwards.
 */
package sysalio.techonly.sdk.emailverification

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
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.datepicker.MiniInfoDialog
import sysalio.techonly.sdk.errors2.ResponseHeadersException
import sysalio.techonly.sdk.helpers.makeSubstringClickable
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.snackbar.CustomSnackbar
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.garvevik.mtools.signup.DrawableResources
import com.garvevik.mtools.signup.SignupIds
import com.garvevik.mtools.signup.SignupLayouts
import com.garvevik.mtools.signup.SignupStrings

class EmailVerificationFragment : BaseMiniFragment<VerificationViewModel, EmailVerificationFragment.NavigationListener>(),
    MiniInfoDialog.ListenerProvider {

    /**
     * Assigned in onViewCreated, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewStore: ViewStore
    /**
     * Assigned in onCreate from the fragment arguments.
     */
    private lateinit var config: EmailVerificationFragmentConfig

    override val viewModelClass = VerificationViewModel::class

    // The hosting activity hands out the provider that supplies this fragment's navigation listener.
    override fun createListener(): NavigationListener {
        val fragmentClass = this::class
        // The provider is looked up by this fragment's runtime class with a null second argument.
        // If it is not a NavigationListenerProvider, the cast fails and is rethrown with the
        // actual provider class in the message.
        val listenerProvider = try {
            (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            // The message calls getNavListenerProvider a second time just to read the class name.
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null).javaClass.canonicalName +
                    ") returned by the MiniFragmentOwner needs to be a subclass of " +
                    NavigationListenerProvider::class.java.canonicalName + '.',
                e
            )
        }
        return listenerProvider.getNavigationListener(NavigationListener::class, null)
    }

    /**
     * Every dialog tag, including null, gets a new DialogListener.
     */
    override fun createListener(tag: String?): MiniInfoDialog.ButtonListener {
        return DialogListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalArgumentException when the arguments or the config entry are missing. The
        // key must match the one newInstance writes.
        config = requireNotNull(arguments?.getParcelable("arg::EmailVerificationFragment::config")) { "Mini Throw if null. " }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(SignupLayouts.mmt_fragment_email_verification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewStore = ViewStore(view)

        // The toolbar's back arrow calls the listener's onBack, and does nothing while the
        // listener is null.
        setupBackNavigation(viewStore.toolbar, DrawableResources.ic_arrow_back) { listener?.onBack() }

        // viewStore must be assigned before these two calls, since both read views from it.
        setupViews()
        observeViewModel()
    }

    private fun observeViewModel() {

        // Events are consumed through getContentIfNotHandled, so the action runs only when it
        // returns non-null content.
        viewModel.verifyCompletion.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                listener?.onVerified()
            }
        }

        viewModel.resendCompleted.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // fragmentManager!! throws if the fragment is no longer attached when the event
                // arrives.
                MiniInfoDialog.showOkDialog(SignupStrings.mmt_usermodule_resend_code_message_success_body, SignupStrings.mmt_usermodule_email_verification_page_subheader, fragmentManager!!)
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            when (loading) {
                true -> showLoading()
                false -> hideLoading()
            }
        }

        // Null events are skipped through the safe call.
        viewModel.verifyError.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { error ->
                when {
                    // Only a ResponseHeadersException with VALIDATION_FAILED or
                    // INCORRECT_VERIFICATION_CODE opens the failure dialog. Any other exception,
                    // or another error code, falls through to the generic snackbar.
                    error is ResponseHeadersException && (
                            error.errorCode == MiniServerErrorCode.VALIDATION_FAILED ||
                                    error.errorCode == MiniServerErrorCode.INCORRECT_VERIFICATION_CODE) ->
                        showVerificationFailure()
                    else ->
                        CustomSnackbar.make(view, CustomSnackbar.Duration.LENGTH_SHORT).apply {
                            setTextResId(SignupStrings.mmt_core_module_unknown_network_error)
                            show()
                        }
                }
            }
        }
        // Every resend error gets the same generic network message, whatever its type.
        viewModel.resendError.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                CustomSnackbar.make(view, CustomSnackbar.Duration.LENGTH_SHORT).apply {
                    setTextResId(SignupStrings.mmt_core_module_unknown_network_error)
                    show()
                }
            }
        }
    }

    private fun showLoading() = with(viewStore) {
        loadingIndicator.show()
        setInputsEnabled(false)
    }

    private fun hideLoading() = with(viewStore) {
        loadingIndicator.hide()
        setInputsEnabled(true)
        // setInputsEnabled(true) has just enabled the confirm button unconditionally, so it is
        // disabled again here when the field is empty. For example, an empty field after a failed
        // request leaves confirm disabled.
        confirmButton.isEnabled = !codeInput.text.isNullOrEmpty()
    }

    private fun setInputsEnabled(enabled: Boolean) = with(viewStore) {
        codeInput.isEnabled = enabled
        confirmButton.isEnabled = enabled
        resendCodeLabel.isEnabled = enabled
    }

    private fun showVerificationFailure() {
        // Passing this as the listener provider makes the dialog obtain its button listener
        // through createListener(tag).
        MiniInfoDialog.show(
            MiniInfoDialog.Config(
                null,
                true,
                SignupStrings.mmt_usermodule_email_verification_message_failure_title,
                null,
                SignupStrings.mmt_usermodule_email_verification_message_failure_body,
                null,
                SignupStrings.mmt_core_generic_text_ok,
                null
            ),
            this
        )
    }

    private fun setupViews() = with(viewStore) {

        codeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Example: deleting the last character leaves an empty editable, which disables
                // confirm until text is typed again.
                confirmButton.isEnabled = !editable.isNullOrEmpty()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        confirmButton.setOnClickListener {
            // The code is sent exactly as typed, without trimming, and the first argument is null.
            viewModel.verifyCode(null, codeInput.text.toString())
        }

        resendCodeLabel.apply {
            // The clickable text is inserted into the hint format. The same string is then passed
            // to makeSubstringClickable to find it, so both getString calls must resolve to
            // identical text.
            val fullHint = getString(
                SignupStrings.mmt_usermodule_email_verification_resend_hint,
                getString(SignupStrings.mmt_usermodule_email_verification_resend_hint_clickable_text)
            )
            val spannable = makeSubstringClickable(
                fullHint,
                requireContext(),
                getString(SignupStrings.mmt_usermodule_email_verification_resend_hint_clickable_text)
            ) { viewModel.resendCode() }
            // Without LinkMovementMethod the clickable span would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannable
        }

        // Sets the initial state, so text already in the field leaves confirm enabled.
        confirmButton.isEnabled = !codeInput.text.isNullOrEmpty()
    }

    /**
     * backEnabled is written as 1 or 0, and any nonzero int read back becomes true.
     */
    data class EmailVerificationFragmentConfig(
        val backEnabled: Boolean
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(if (backEnabled) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR so Android's Parcelable machinery finds it as the static
         * creator field.
         */
        companion object CREATOR : Parcelable.Creator<EmailVerificationFragmentConfig> {
            override fun createFromParcel(parcel: Parcel): EmailVerificationFragmentConfig {
                return EmailVerificationFragmentConfig(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<EmailVerificationFragmentConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Email is written before password and read back in the same order. The two orders must stay
     * aligned, and readString()!! throws if either value was written as null.
     */
    data class UserCredentials(
        val email: String,
        val password: String
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<UserCredentials> {
            override fun createFromParcel(parcel: Parcel) = UserCredentials(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<UserCredentials?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(email)
            parcel.writeString(password)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Each view is looked up on first access and cached. The cache belongs to the view passed in,
     * so a new ViewStore is created on every onViewCreated.
     */
    private class ViewStore(view: View) {
        val codeInput: EditText by lazy { view.findViewById<EditText>(SignupIds.mmt_email_verification_screen_code_input) }
        val resendCodeLabel: TextView by lazy { view.findViewById<TextView>(SignupIds.mmt_email_verification_screen_resend_code_label) }
        val confirmButton: MaterialButton by lazy { view.findViewById<MaterialButton>(SignupIds.mmt_email_verification_screen_confirm_button) }
        val toolbar: MaterialToolbar by lazy { view.findViewById<MaterialToolbar>(SignupIds.toolbar) }
        val loadingIndicator: MiniCircularLoadingIndicator by lazy { view.findViewById<MiniCircularLoadingIndicator>(SignupIds.mmt_email_verification_screen_loading_indicator) }
    }

    /**
     * isAvailable delegates to onBack, so checking availability runs whatever onBack does. The
     * default returns false.
     */
    abstract class NavigationListener : Availability {
        open fun onBack(): Boolean {
            return false
        }

        override fun isAvailable(): Boolean = onBack()

        /**
         * Defaults to doing nothing, so a subclass must override it to react to a successful
         * verification.
         */
        open fun onVerified() {}
    }

    companion object {
        fun newInstance(config: EmailVerificationFragmentConfig): EmailVerificationFragment {
            val bundle = Bundle().apply {
                putParcelable("arg::EmailVerificationFragment::config", config)
                // backEnabled is also stored under a separate key of its own, so a config with
                // backEnabled false puts false under that key too.
                putBoolean("arg::MiniFragmentSupportsBackNavigation", config.backEnabled)
            }
            return EmailVerificationFragment().apply {
                arguments = bundle
            }
        }
    }
}
