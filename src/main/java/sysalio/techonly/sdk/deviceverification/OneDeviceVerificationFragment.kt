/*
 * Runs a screen where the user types a device verification code and either confirms it or asks for
 * a new one. Work goes to a DeviceCodeViewModel, and results go to a VerificationListener supplied
 * through the hosting activity. onViewCreated reads the config from the arguments, then binds the
 * views through ViewStore, wires the input and click handlers, and finally observes the view
 * model's LiveData. Loading events switch the inputs on and off. A successful verify and verify
 * errors go to the listener, while a successful resend and other errors open a MiniInfoDialog.
 */
package sysalio.techonly.sdk.deviceverification

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import sysalio.techonly.sdk.datepicker.MiniInfoDialog
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory
import sysalio.techonly.sdk.helpers.makeSubstringClickable
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import com.sysalio.minisharing.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.garvevik.minisharing.ViewIds
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import kotlinx.android.parcel.Parcelize
import kotlin.reflect.KClass

class OneDeviceVerificationFragment :
    BaseMiniFragment<DeviceCodeViewModel, OneDeviceVerificationFragment.VerificationListener>(),
    MiniInfoDialog.ListenerProvider {
    /**
     * The default listener reports itself unavailable, so isActive and the back-navigation check
     * give false unless a subclass overrides it; both callbacks do nothing by default.
     */
    abstract class VerificationListener : Availability {
        override fun isAvailable(): Boolean = false

        open fun onVerified() {}
        open fun onVerifyError() {}
    }

    /**
     * Set in onViewCreated before setupViews and observeViewModel run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewStore: ViewStore

    /**
     * The resend click lambda also reads this, so it must be set before setupViews, which
     * onViewCreated ensures.
     */
    private lateinit var config: OneDeviceConfig

    private fun observeViewModel() {
        // Only a true content calls onVerified; false or null is ignored, and a null listener is
        // skipped.
        viewModel.verifySuccess.observe(viewLifecycleOwner) {
            when (it.getContentIfNotHandled()) {
                true -> listener?.onVerified()
                else -> {
                }
            }
        }
        viewModel.resendSuccess.observe(viewLifecycleOwner) {
            when (it.getContentIfNotHandled()) {
                // Passing this lets the dialog ask this fragment for button listeners, and
                // createListener below answers null.
                true -> MiniInfoDialog.show(
                    MiniInfoDialog.Config(
                        null, true, null,
                        null, R.string.mmt_usermodule_resend_code_message_success_body, null,
                        R.string.mmt_usermodule_confirmation_ok,
                        null
                    ), this
                )
                else -> {
                }
            }
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            when (it.getContentIfNotHandled()) {
                // Any content other than true, including null, hides the indicator and re-enables
                // the code input, confirm button and resend label.
                true -> setLoadingOn()
                else -> setLoadingOff()
            }
        }
        viewModel.error.observe(viewLifecycleOwner) {
            // Both the event and its content may be null; either one skips the whole block.
            it?.getContentIfNotHandled()?.let { data ->
                when (data.errorType) {
                    // Verify errors go only to the listener, with no dialog. Every other error
                    // type shows a dialog with the error's message, or the default error text when
                    // the message is null.
                    DeviceCodeViewModel.ErrorType.VERIFY_ERROR -> listener?.onVerifyError()
                    else -> MiniInfoDialog.show(
                        MiniInfoDialog.Config(
                            null, true, null,
                            null, null,
                            data.message ?: getString(R.string.generic_label_error_default),
                            R.string.mmt_usermodule_confirmation_ok,
                            null
                        ), this
                    )
                }
            }
        }
    }

    private fun setLoadingOn() {
        viewStore.loadingIndicator.show()
        setInputsEnabled(false)
    }

    private fun setLoadingOff() {
        viewStore.loadingIndicator.hide()
        setInputsEnabled(true)
    }

    private fun setInputsEnabled(en: Boolean) {
        viewStore.codeInput.isEnabled = en
        viewStore.confirmButton.isEnabled = en
        viewStore.resendLabel.isEnabled = en
    }

    private fun setupViews() {
        viewStore.codeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button stays enabled only while the input holds at least one character; for
                // example, clearing "1234" to "" disables it.
                viewStore.confirmButton.isEnabled = !s.isNullOrEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        viewStore.confirmButton.setOnClickListener {
            // The raw text is sent as typed, with no trimming or length check.
            viewModel.verifyCode(viewStore.codeInput.text.toString())
        }

        val resendString = getString(R.string.mmt_usermodule_email_verification_resend_hint_clickable_text)

        // The clickable-text string is formatted into the hint and is also passed as the substring
        // to make clickable, so the two arguments come from the same resource.
        val resendHint = getString(R.string.mmt_usermodule_email_verification_resend_hint, resendString).makeSubstringClickable(requireContext(), getString(R.string.mmt_usermodule_email_verification_resend_hint_clickable_text)) {
            viewModel.resendDeviceCode(config.deviceId)
        }
        // Without LinkMovementMethod, clickable spans in a TextView do not receive taps.
        viewStore.resendLabel.movementMethod = LinkMovementMethod.getInstance()
        viewStore.resendLabel.text = resendHint
        // Sets the starting button state, because the TextWatcher only fires on later edits.
        viewStore.confirmButton.isEnabled = !viewStore.codeInput.text.isNullOrEmpty()
    }

    override val viewModelClass: KClass<DeviceCodeViewModel> = DeviceCodeViewModel::class

    /**
     * Gives false when no listener is attached.
     */
    override fun isActive(): Boolean = listener?.isAvailable() ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.app_mini_one_device_verification_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before setupViews, whose resend lambda reads config.deviceId.
        config = getConfigFromArguments(arguments)
        viewStore = ViewStore(view)
        // The lambda yields a nullable Boolean, which is null when there is no listener.
        setupBackNavigation(viewStore.toolbar, R.drawable.ic_arrow_back_black) { listener?.isAvailable() }
        setupViews()
        observeViewModel()
    }

    // The hosting activity supplies the provider that hands out this fragment's listener.
    override fun createListener(): VerificationListener {
        // The activity must be a ScreenComponentFactory whose component for this fragment class is
        // a NavigationListenerProvider. If the second cast fails, the catch block builds its
        // message by calling newFragmentComponent a second time to name the returned class.
        val fragmentClass = this::class
        val provider = try {
            (activity as ScreenComponentFactory).newFragmentComponent(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    (activity as ScreenComponentFactory).newFragmentComponent(fragmentClass, null)!!.javaClass.canonicalName +
                    ") " + "returned by the MiniFragmentOwner needs to be a subclass of " +
                    NavigationListenerProvider::class.java.canonicalName + '.',
                e
            )
        }
        // Requests a listener of type VerificationListener with a null identifier.
        return provider.getNavigationListener(VerificationListener::class, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Parcelable so the config can be stored in the arguments bundle and read back with
     * getParcelable.
     */
    @Parcelize
    data class OneDeviceConfig(
        val backEnabled: Boolean,
        val deviceId: String,
    ) : Parcelable

    /**
     * Each view is looked up on first access and then cached for the life of this ViewStore; a new
     * ViewStore is made on every onViewCreated.
     */
    private class ViewStore(view: View) {
        val toolbar by lazy { view.findViewById<MaterialToolbar>(ViewIds.one_device_verification_screen_toolbar) }
        val confirmButton by lazy { view.findViewById<MaterialButton>(ViewIds.one_device_verification_screen_confirm_button) }
        val resendLabel by lazy { view.findViewById<TextView>(ViewIds.one_device_verification_screen_resend_code_label) }
        val codeInput by lazy { view.findViewById<EditText>(ViewIds.one_device_verification_screen_code_input) }
        val loadingIndicator by lazy { view.findViewById<MiniCircularLoadingIndicator>(ViewIds.one_device_verification_screen_loading_indicator) }
    }

    companion object {
        private const val ARG_CONFIG =
            "one_device_verification_fragment:arg_config"

        /**
         * backEnabled is stored twice: inside the config and as a standalone Boolean under the
         * second key.
         */
        fun newInstance(config: OneDeviceConfig) = OneDeviceVerificationFragment().apply {
            arguments = bundleOf(
                ARG_CONFIG to config,
                "arg::MiniFragmentSupportsBackNavigation" to config.backEnabled
            )
        }

        /**
         * Throws IllegalArgumentException when the arguments are null or hold no config under
         * ARG_CONFIG.
         */
        fun getConfigFromArguments(arguments: Bundle?): OneDeviceConfig =
            arguments?.getParcelable<OneDeviceConfig>(ARG_CONFIG)
                ?: throw IllegalArgumentException("Mini Throw if null. ")
    }

    /**
     * Returns null for every identifier, so dialogs shown with this fragment get no button
     * listener.
     */
    override fun createListener(identifier: String?): MiniInfoDialog.ButtonListener? {
        return null
    }
}
