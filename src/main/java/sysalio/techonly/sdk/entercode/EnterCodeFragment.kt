/*
 * Shows a screen where the user types a code, built from a toolbar, a text field and a confirm
 * button found in the inflated layout. onViewCreated must run first, because it fills the lateinit
 * viewStore and config that the click and text-change handlers read. Each text change trims the
 * input again and enables the button only when isValidCode passes. A click passes the trimmed text
 * to the listener's onCodeEntered, and the config arrives through the arguments bundle that
 * newInstance writes and readConfig reads.
 */
package sysalio.techonly.sdk.entercode

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.helpers.hideKeyboard
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.MiniNavListenerProvider
import sysalio.techonly.sdk.textwatch.TextChangeWatcher
import com.sysalio.minisharing.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.garvevik.minisharing.screens.addmini.model.AddMiniError
import kotlinx.android.parcel.Parcelize
import kotlin.reflect.KClass

class EnterCodeFragment : BaseMiniFragment<EnterCodeViewModel, EnterCodeFragment.EnterCodeListener>() {

    /**
     * Replaced on every onViewCreated, so a recreated view never keeps widgets cached from an
     * earlier view.
     */
    private lateinit var viewStore: ViewStore
    private lateinit var config: EnterCodeConfig

    override val viewModelClass: KClass<EnterCodeViewModel>
        get() = EnterCodeViewModel::class

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.app_mini_fragment_enter_code, container, false)
    }

    override fun onDestroyView() {
        // Called before super.onDestroyView while the view is still attached; the ?. call skips it
        // when view is null.
        view?.hideKeyboard()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewStore = ViewStore(view)
        // Throws IllegalArgumentException when the arguments lack a config, as with an instance
        // not made through newInstance.
        config = readConfig(arguments)
        setupBackNavigation(viewStore.toolbar, R.drawable.ic_arrow_back_black) {
            // The Boolean from isAvailable is discarded here, and nothing happens when listener is
            // null.
            listener?.isAvailable()
        }
        bindListeners()
        // Sets the button state from the current text before any change event fires.
        updateConfirmButton()
    }

    // Resolves the listener through the provider that the hosting activity hands out.
    override fun createListener(): EnterCodeListener {
        val fragmentClass = EnterCodeFragment::class
        val provider = try {
            (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null) as MiniNavListenerProvider
        } catch (e: ClassCastException) {
            // The provider is fetched a second time only to put its class name in the message.
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null).javaClass.canonicalName +
                    ") " +
                    "returned by the MiniFragmentOwner needs to be a subclass of " +
                    MiniNavListenerProvider::class.java.canonicalName + ".",
                e
            )
        }
        return provider.getListener(EnterCodeListener::class) as EnterCodeListener
    }

    private fun bindListeners() {
        with(viewStore) {
            confirmButton.setOnClickListener {
                // Sends the trimmed text without checking isValidCode again; the enabled state is
                // the only gate.
                listener?.onCodeEntered(readCode(inputField))
            }
            inputField.addTextChangedListener(
                TextChangeWatcher { _, _, _, _ ->
                    updateConfirmButton()
                }
            )
        }
    }

    private fun readCode(
        text: EditText
    ): String {
        // Leading and trailing whitespace is dropped, so " AB12 " becomes "AB12" for both
        // validation and the callback.
        return text.text.toString().trim()
    }

    // Accepts a 17-character code or a value that maps to an AddMiniError.
    private fun String.isValidCode(): Boolean = length == 17 || AddMiniError.findByStringValue(this) != null
    private fun updateConfirmButton() {
        // Runs on every text change, so the button follows each edit.
        viewStore.confirmButton.isEnabled = readCode(viewStore.inputField).isValidCode()
    }

    /**
     * Each lookup runs on first access and is cached afterwards; ids come from
     * com.garvevik.minisharing.R while the layout comes from com.sysalio.minisharing.R.
     */
    private class ViewStore(
        view: View
    ) {
        val toolbar: MaterialToolbar
                by lazy {
        view.findViewById(com.garvevik.minisharing.R.id.fragment_enter_code_toolbar) }
        val inputField: EditText
                by lazy {
        view.findViewById(com.garvevik.minisharing.R.id.fragment_enter_code_input_field) }
        val confirmButton: MaterialButton
                by lazy {
        view.findViewById(com.garvevik.minisharing.R.id.fragment_enter_code_confirm_button) }
    }

    companion object {

        /**
         * Stores the whole Parcelable config, plus showBackButton alone as a plain Boolean under
         * its own key.
         */
        fun newInstance(config: EnterCodeConfig): EnterCodeFragment {
            return EnterCodeFragment().apply {
                arguments = bundleOf(
                    Pair("enter_code_fragment:arg_config", config),
                    Pair("arg::MiniFragmentSupportsBackNavigation", config.showBackButton)
                )
            }
        }

        fun readConfig(bundle: Bundle?): EnterCodeConfig {
            // A missing bundle or a missing entry both yield null and trigger requireNotNull with
            // this message.
            return requireNotNull(bundle?.getParcelable<EnterCodeConfig>("enter_code_fragment:arg_config")) {
                "Mini Throw if null. "
            }
        }
    }

    abstract class EnterCodeListener : Availability {
        /**
         * Does nothing by default, so a subclass only needs to override it to act on a code.
         */
        open fun onCodeEntered(code: String) {
        }
    }


    @Parcelize
    data class EnterCodeConfig(
        val showBackButton: Boolean = true
    ) : Parcelable
}
