/*
 * Shows a password entry screen and hands the typed password to the view model for verification.
 * newInstance stores a VerifyUserConfig in the arguments, onCreateView obtains the view model and
 * reads that config back, and onViewCreated builds a ViewStore, wires the field and buttons, and
 * subscribes to the view model. The verified, loading and error streams then drive the listener
 * callbacks, the loading indicator with button enabling, and an info dialog. Navigation outcomes
 * go to a NavListener that the hosting activity supplies.
 */
package sysalio.techonly.sdk.verifyuser

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import sysalio.techonly.sdk.compat.BundleBuilder
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.datepicker.MiniInfoDialog
import sysalio.techonly.sdk.errors2.ServiceException
import sysalio.techonly.sdk.helpers.hasMinLengthEight
import sysalio.techonly.sdk.helpers.hideKeyboard
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.textwatch.TextChangeWatcher
import sysalio.techonly.sdk.util.FontUtils
import sysalio.techonly.sdk.validation.validateMinLength
import com.sysalio.minisharing.R
import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.garvevik.mtools.core.ui.views.MiniInputField

class VerifyUserFragment : BaseMiniFragment<VerifyUserViewModel, VerifyUserFragment.NavListener>(), MiniInfoDialog.ListenerProvider {

    /**
     * Assigned in onViewCreated, so setupViews, observeViewModel and every view helper must run
     * after that point.
     */
    private lateinit var viewStore: ViewStore
    /**
     * Stays null until onCreateView reads it from the arguments.
     */
    private var config: VerifyUserConfig? = null

    private fun submitPassword() {
        // Passes the field's current text unchanged; it is reached only from the access button's
        // click handler.
        viewModel.verifyPassword(viewStore.passwordField.text)
    }

    private fun setupViews() {
        val miniFontSerif = FontUtils.getFont(requireContext(), R.font.mini_sans_serif_regular)
        viewStore.passwordField.editText.typeface = miniFontSerif

        // Runs on every text change, so the validation message and the access button's enabled
        // state follow each keystroke.
        viewStore.passwordField.addTextWatcher(TextChangeWatcher { text, _, _, _ ->
            viewStore.passwordField.validateMinLength(text, getString(R.string.mmt_usermodule_validation_short_text))
            refreshAccessButton()
        })

        viewStore.accessButton.setOnClickListener {
            requireView().hideKeyboard()
            submitPassword()
        }

        viewStore.resetPasswordButton.setOnClickListener {
            requireView().hideKeyboard()
            listener?.onResetPasswordRequested()
        }

        // Sets the button's starting state from whatever text the field already holds, before any
        // change event fires.
        refreshAccessButton()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed and
        // re-adds them on the next onViewCreated. Only a non-null value from
        // getContentIfNotHandled reaches the listener.
        viewModel.getPasswordVerified().observe(viewLifecycleOwner, Observer {
            val verified = it.getContentIfNotHandled()
            if (verified != null) {
                listener?.onPasswordVerified()
            }
        })

        viewModel.getLoading().observe(viewLifecycleOwner, Observer {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        })

        viewModel.getError().observe(viewLifecycleOwner, Observer {
            val e = it.getContentIfNotHandled()
            if (e != null) {
                presentError(e)
            }
        })
    }

    private fun showLoading() {
        viewStore.loadingIndicator.show()
        // Both buttons stay disabled while a request is running, so neither can be pressed twice.
        setButtonsEnabled(false)
    }

    private fun hideLoading() {
        viewStore.loadingIndicator.hide()
        setButtonsEnabled(true)
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        viewStore.resetPasswordButton.setEnabled(enabled)
        viewStore.accessButton.setEnabled(enabled)
    }

    private fun refreshAccessButton() {
        val isValid = viewStore.passwordField.text.hasMinLengthEight()
        viewStore.accessButton.setEnabled(isValid)
    }

    private fun presentError(e: Throwable) {
        val buttonText = R.string.mmt_core_generic_text_ok

        // A ServiceException shows its details, or the unknown network error text when details is
        // null, unless its code is UNAUTHORIZED, which uses a dedicated message. For example, a
        // null details value with any other code shows the network error text. Any other Throwable
        // shows that same network error through a resource id.
        val infoDialogConfig: MiniInfoDialog.Config = if (e is ServiceException) {
            val details = e.details ?: getString(R.string.mmt_core_module_unknown_network_error)

            var labelMessage: String? = details

            when (e.errorCode) {
                MiniServerErrorCode.UNAUTHORIZED -> {
                    labelMessage = getString(R.string.mmt_usermodule_signin_error_unauthorized_message)
                }
                else -> {}
            }

            // This branch passes the message as a String in the fourth argument; the branch below
            // passes a resource id in the fifth.
            MiniInfoDialog.Config(
                null,
                true,
                null,
                labelMessage, null,
                null,
                buttonText,
                null
            )
        } else {
            MiniInfoDialog.Config(
                null,
                true,
                null, null,
                R.string.mmt_core_module_unknown_network_error, null,
                buttonText,
                null
            )
        }

        MiniInfoDialog.show(infoDialogConfig, this)
        // Restores the indicator and both buttons even when the loading stream has not yet emitted
        // false.
        hideLoading()
    }

    override val viewModelClass get() = VerifyUserViewModel::class

    override fun createListener(): NavListener {
        // this::class is the runtime class, so a subclass is looked up under its own class.
        val fragmentClass = this::class
        // The hosting activity provides the navigation listener for this fragment.
        val provider = try {
            (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            // Calls the owner again only to put the provider's real class name in the message,
            // which reads "null" when it returns null. The original ClassCastException is kept as
            // the cause.
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null)?.javaClass?.canonicalName +
                    ") " + "returned by the MiniFragmentOwner needs to be a subclass of " +
                    NavigationListenerProvider::class.java.canonicalName + '.',
                e
            )
        }
        // Asks for a NavListener by class with a null key.
        return provider.getNavigationListener(NavListener::class, null)
    }

    // Hides the keyboard and lets the listener decide whether back navigation is handled.
    override fun isActive(): Boolean {
        requireView().hideKeyboard()
        // With no listener, back navigation is reported as not handled.
        return listener?.isAvailable() ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.app_mini_layout_verify_user_fragment, container, false)

        // ViewModelProviders.of(this) scopes the model to this fragment, so it outlives
        // configuration changes. It is set here so the observers in onViewCreated can use it.
        viewModel = ViewModelProviders.of(this).get(VerifyUserViewModel::class.java)

        // Throws IllegalArgumentException when the arguments or the config are missing, so the
        // fragment has to be created through newInstance.
        config = getConfigFromArguments(arguments)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Has to come before setupViews and observeViewModel, because both read their views from
        // it.
        viewStore = ViewStore(view)

        /*   Setup views   ***************************************************************************/
        this.setupBackNavigation(viewStore.toolbar, R.drawable.ic_arrow_back, onBack = {
            requireView().hideKeyboard()
            listener?.isAvailable()
        })
        setupViews()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each view is looked up on first access and cached. The cache is bound to the view passed in,
     * which is why a new ViewStore is built on every onViewCreated.
     */
    internal class ViewStore(view: View) {
        val toolbar: Toolbar by lazy {
            view.findViewById(R.id.app_mini_verify_user_toolbar) as Toolbar
        }
        val passwordField: MiniInputField by lazy {
            view.findViewById(R.id.app_mini_verify_user_password) as MiniInputField
        }
        val accessButton: View by lazy {
            view.findViewById<View>(R.id.app_mini_verify_user_cta_button)
        }
        val resetPasswordButton: View by lazy {
            view.findViewById<View>(R.id.app_mini_verify_user_reset_password_button)
        }
        val loadingIndicator: MiniCircularLoadingIndicator by lazy {
            view.findViewById(R.id.app_mini_verify_user_loading_indicator) as MiniCircularLoadingIndicator
        }
    }

    /**
     * Returns null for every key, so this fragment supplies no listeners for dialog buttons.
     */
    override fun createListener(key: String?): MiniInfoDialog.ButtonListener? = null

    abstract class NavListener : Availability {
        open fun onPasswordVerified() {}

        open fun onResetPasswordRequested() {}

        /**
         * By default back navigation is not handled, and the verified and reset callbacks do
         * nothing.
         */
        override fun isAvailable(): Boolean = false
    }

    data class VerifyUserConfig(val showBackButton: Boolean = true) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes one int, 1 for true and 0 for false. createFromParcel reads it back as
            // nonzero means true, so any added field must be written and read in the same order.
            parcel.writeInt(if (showBackButton) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VerifyUserConfig> = object : Parcelable.Creator<VerifyUserConfig> {
                override fun createFromParcel(source: Parcel): VerifyUserConfig {
                    val showBack = source.readInt() != 0
                    return VerifyUserConfig(showBack)
                }

                override fun newArray(size: Int) = arrayOfNulls<VerifyUserConfig>(size)
            }
        }
    }

    // Class methods.
    companion object VerifyUserFactory {
        /**
         * The same key is used both to write and to read the config.
         */
        private const val CONFIG_KEY = "change_email_fragment:arg_config"

        fun getConfigFromArguments(args: Bundle?) = args?.getParcelable<VerifyUserConfig>(CONFIG_KEY)
            ?: throw IllegalArgumentException(buildString {
                append("Mini Throw if null. ")
                append("")
            })

        fun newInstance(config: VerifyUserConfig): VerifyUserFragment = VerifyUserFragment().apply {
            // Stores the back-button flag under its own key and the whole config under CONFIG_KEY.
            // For example, VerifyUserConfig() stores true and the config itself.
            arguments = BundleBuilder.build("arg::MiniFragmentSupportsBackNavigation" to config.showBackButton, CONFIG_KEY to config)
        }
    }
}
