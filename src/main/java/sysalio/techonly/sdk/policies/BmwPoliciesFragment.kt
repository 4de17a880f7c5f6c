/*
 * Runs a screen where the user picks a country and, when a legal policy exists, ticks a terms
 * checkbox before submitting the policy acceptance. onCreate reads the config from the arguments
 * and passes the preselected country code to PolicyViewModel. onViewCreated builds the ViewStore
 * and then wires up the view model observers and the views, in that order. The submit button's
 * enabled state is recomputed from the country text, the view model's selectedIndex and the
 * checkbox whenever any of them changes. Results go to a Listener that the hosting activity
 * supplies through a NavigationListenerProvider.
 */
package sysalio.techonly.sdk.policies

import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import sysalio.techonly.sdk.datepicker.MiniSelectionDialog
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory
import sysalio.techonly.sdk.helpers.hasContent
import sysalio.techonly.sdk.helpers.hide
import sysalio.techonly.sdk.helpers.makeSubstringClickable
import sysalio.techonly.sdk.helpers.show
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.snackbar.CustomSnackbar
import sysalio.techonly.sdk.validation.ValidationMessages
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.garvevik.mtools.core.ui.views.MiniInputField
import com.garvevik.mtools.core.ui.views.onTextChanged
import com.garvevik.mtools.signup.R
import kotlinx.android.parcel.Parcelize

class BmwPoliciesFragment :
    BaseMiniFragment<PolicyViewModel, BmwPoliciesFragment.Listener>() {

    /**
     * Each callback has an empty default, so a host overrides only the events it handles;
     * isAvailable from Availability is what the toolbar back action reports.
     */
    abstract class Listener : Availability {
        open fun onPoliciesSelected(bmwMarketPolicies: PolicyViewModel.PoliciesAndAccountDetails) {}

        open fun onSkipClicked() {}

        open fun onPrivacyPolicyClicked(fragment: BmwPoliciesFragment, url: String) {}

        open fun onTermsClicked(fragment: BmwPoliciesFragment, url: String) {}
    }

    /**
     * Each view is looked up on first access and then cached; an instance is bound to one root
     * view, so onViewCreated makes a new one for every created view.
     */
    private class ViewStore(rootView: View) {
        val toolbar: MaterialToolbar by lazy { rootView.findViewById(R.id.mmt_bmw_policies_fragment_toolbar) }
        private val contentsContainer: View by lazy { rootView.findViewById(R.id.mmt_bmw_policies_fragment_contents_container) }
        private val instructionLabel: View by lazy { rootView.findViewById(R.id.mmt_bmw_policies_fragment_instruction_label) }
        val countryInput: MiniInputField by lazy { rootView.findViewById(R.id.mmt_bmw_policies_fragment_country) }
        val termsConditionsTextView: TextView by lazy { rootView.findViewById(R.id.mmt_bmw_policies_fragment_terms_conditions_view) }
        val termsConditionsCheckBox: MaterialCheckBox by lazy { rootView.findViewById(R.id.mmt_bmw_policies_fragment_terms_conditions_check_box) }
        val privacyPolicyTextView: TextView by lazy { rootView.findViewById(R.id.mmt_bmw_policies_fragment_privacy_policy_text_view) }
        val submitButton: MaterialButton by lazy { rootView.findViewById(R.id.mmt_bmw_policies_fragment_submit_button) }
        val skipButton: MaterialButton by lazy { rootView.findViewById(R.id.mmt_bmw_policies_fragment_skip_button) }
        val loadingIndicator: MiniCircularLoadingIndicator by lazy { rootView.findViewById(R.id.mmt_bmw_policies_fragment_loading_indicator) }
    }

    /**
     * Parcelable so that newInstance can put the whole config into the arguments bundle and
     * onCreate can read it back.
     */
    @Parcelize
    data class BmwPoliciesFragmentConfig(
        val toolbarTitleResId: Int,
        val headlineResId: Int,
        val buttonActionResId: Int,
        /**
         * provide the country iso 3166 V2 code
         */
        val preselectedCountryIso3166v2Code: String?,
        val allowCountryChange: Boolean,
        val backEnabled: Boolean,
        val skippable: Boolean
    ) : Parcelable

    // Resolves the listener through the nav listener provider supplied by the hosting activity.
    override fun createListener(): Listener? {
        val fragmentClass = this::class
        // If the component is not a NavigationListenerProvider, the ClassCastException is wrapped
        // in a RuntimeException whose message names the component's class.
        val navListenerProvider = try {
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
        // A null result leaves the fragment with no listener, so every listener?. call below is
        // skipped.
        return navListenerProvider.getNavigationListener(Listener::class, null) as Listener?
    }

    override val viewModelClass = PolicyViewModel::class

    private lateinit var viewStore: ViewStore

    private lateinit var config: BmwPoliciesFragmentConfig

    /**
     * When country change is allowed, every edit is validated, and both the end icon and a tap on
     * the text field open the picker; otherwise the field is disabled and its end icon shows only
     * while the field is empty.
     */
    private fun setupCountryInput() {
        if (config.allowCountryChange) {
            viewStore.countryInput.onTextChanged { editable ->
                ValidationMessages.validate(
                    viewStore.countryInput,
                    editable,
                    getString(R.string.mmt_usermodule_validation_invalid_country_input)
                )
            }
            // The dialog preselects the view model's selectedIndex and reports the picked index to
            // createCountryChangeListener.
            val openCountryPicker = {
                MiniSelectionDialog.show(
                    headerText = getString(R.string.mt_um_policies_input_title),
                    selectionItems = viewModel.countryNames,
                    selectedIndex = viewModel.selectedIndex,
                    fragmentManager = requireNotNull(fragmentManager) { "Mini Throw if null. " }
                ).selectionListener = createCountryChangeListener()
            }
            viewStore.countryInput.setEndDrawableClickListener { openCountryPicker() }
            viewStore.countryInput.editText.setOnClickListener { openCountryPicker() }
        } else {
            viewStore.countryInput.isEnabled = false
            viewStore.countryInput.setEndDrawableDisplay(MiniInputField.EndIconDisplay.WHEN_EMPTY)
        }
    }

    private fun setupViews() {
        // Gives the country field initial focus before the remaining views are set up.
        viewStore.countryInput.requestFocus()
        setupBackNavigation(
            viewStore.toolbar,
            R.drawable.ic_arrow_back,
            { listener?.isAvailable() }
        )
        // GONE rather than INVISIBLE, so a non-skippable screen does not keep the button's space.
        viewStore.skipButton.visibility = if (config.skippable) View.VISIBLE else View.GONE
        // Both callback parameters are ignored; any change of the box only recomputes whether
        // submit is enabled.
        viewStore.termsConditionsCheckBox.setOnCheckedChangeListener { compoundButton, b ->
            updateSubmitState()
        }
        // The clickable resource string is both inserted into the full text and passed as the
        // substring to match, so the span always covers the inserted words.
        viewStore.privacyPolicyTextView.text = makeSubstringClickable(
            getString(
                R.string.mmt_usermodule_privacy_policy_text,
                getString(R.string.mmt_usermodule_privacy_policy_clickable)
            ),
            requireContext(),
            getString(R.string.mmt_usermodule_privacy_policy_clickable)
        ) {
            // The view model's privacy policy text is handed to the listener as its url argument.
            listener?.onPrivacyPolicyClicked(this, viewModel.getPrivacyPolicyText())
        }
        // Without LinkMovementMethod the clickable span would not receive taps.
        viewStore.privacyPolicyTextView.movementMethod = LinkMovementMethod.getInstance()
        viewStore.termsConditionsTextView.text = makeSubstringClickable(
            getString(
                R.string.mmt_usermodule_terms_and_conditions_text,
                getString(R.string.mmt_usermodule_terms_and_conditions_clickable)
            ),
            requireContext(),
            getString(R.string.mmt_usermodule_terms_and_conditions_clickable)

        ) {
            // The terms link passes getLegalPolicyText in the same way that the privacy link
            // passes its text.
            listener?.onTermsClicked(this, viewModel.getLegalPolicyText())
        }
        viewStore.termsConditionsTextView.movementMethod = LinkMovementMethod.getInstance()
        setupCountryInput()
        viewStore.skipButton.setOnClickListener { listener?.onSkipClicked() }
        viewStore.submitButton.setOnClickListener { viewModel.acceptPolicies() }
        // Registers the country-change listener through the fragment manager as well as when
        // openCountryPicker opens the dialog; requireNotNull throws IllegalArgumentException if
        // fragmentManager is null.
        MiniSelectionDialog.updateSelectionListener(
            requireNotNull(fragmentManager) { "Mini Throw if null. " },
            createCountryChangeListener()
        )
        // Sets the initial enabled state once all listeners are in place.
        updateSubmitState()
    }

    /**
     * The terms text and the checkbox are shown and hidden together, so the box can only be ticked
     * when a legal policy exists.
     */
    private fun updateVisibility() {
        if (viewModel.hasPrivacyPolicy()) viewStore.privacyPolicyTextView.show() else viewStore.privacyPolicyTextView.hide()
        if (viewModel.hasLegalPolicy()) {
            viewStore.termsConditionsTextView.show()
            viewStore.termsConditionsCheckBox.show()
        } else {
            viewStore.termsConditionsTextView.hide()
            viewStore.termsConditionsCheckBox.hide()
        }
    }

    /**
     * Submit is enabled only when the field has text, a country index is selected and the policy
     * condition holds. For example, with a legal policy and an unticked box the button is
     * disabled, while with no legal policy the box is ignored.
     */
    private fun updateSubmitState() {
        val countrySelected = viewStore.countryInput.text.hasContent
        // An index of -1 means no country is selected, even when the field already has text.
        val countryValid = viewModel.selectedIndex != -1
        // Despite its name, the flag is true when the requirement is already met: the box is
        // ticked or there is no legal policy.
        val needToAcceptPolicies = if (viewStore.termsConditionsCheckBox.isChecked ||
            !viewModel.hasLegalPolicy()
        ) {
            true
        } else {
            false
        }
        viewStore.submitButton.isEnabled = countrySelected && needToAcceptPolicies && countryValid
    }

    /**
     * Re-picking the current index does nothing, so the checkbox stays ticked. A different index
     * updates the field text, clears the checkbox so acceptance must be given again for the new
     * country, and then refreshes visibility and submit state. The index is used directly on
     * countryNames.
     */
    private fun createCountryChangeListener(): (Int) -> Unit {
        return { index ->
            if (viewModel.selectedIndex != index) {
                viewModel.selectedIndex = index
                viewStore.countryInput.text = viewModel.countryNames[index]
                viewStore.termsConditionsCheckBox.isChecked = false
                updateVisibility()
                updateSubmitState()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) { loading ->

            if (loading) viewStore.loadingIndicator.show() else viewStore.loadingIndicator.hide()

            // The country field stays disabled during loading and whenever the config forbids
            // changing the country.
            viewStore.countryInput.isEnabled = !loading && config.allowCountryChange
            viewStore.termsConditionsCheckBox.isEnabled = !loading
        }
        viewModel.policiesLoaded.observe(viewLifecycleOwner) { loaded ->
            if (loaded && viewModel.selectedIndex != -1) {
                updateVisibility()
                val country = viewModel.countryNames[viewModel.selectedIndex]
                if (viewStore.countryInput.text != country) {
                    viewStore.countryInput.text = country
                }
                updateSubmitState()
            }
        }
        viewModel.loadErrors.observe(viewLifecycleOwner) { event ->

            event?.contentIfNotHandled?.let {
                // A load failure shows an indefinite snackbar whose retry action calls
                // loadPolicies again.
                CustomSnackbar.make(view, CustomSnackbar.Duration.LENGTH_INDEFINITE).apply {
                    setTextResId(R.string.mmt_core_module_unknown_network_error)
                    setActionResId(R.string.mmt_core_generic_retry) { viewModel.loadPolicies() }
                    show()
                }
            }
        }

        // A delivered account update is passed to the listener as the accepted policies and
        // account details.
        viewModel.accountUpdates.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { listener?.onPoliciesSelected(it) }
        }

        viewModel.updateErrors.observe(viewLifecycleOwner) { ev ->
            ev.contentIfNotHandled?.let {
                // An update failure shows only a short message with no retry action, unlike a load
                // failure.
                CustomSnackbar.make(view, CustomSnackbar.Duration.LENGTH_SHORT).apply {

                    setTextResId(R.string.mmt_core_module_unknown_network_error)
                    show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or null config argument makes requireNotNull throw IllegalArgumentException;
        // the key must match the one written by newInstance.
        config = requireNotNull(
            arguments?.getParcelable<BmwPoliciesFragmentConfig>("args::BmwPolicies::config")
        ) { "Mini Throw if null. " }

        // Runs before any view exists; the code may be null when no country is preselected.
        viewModel.setCountryCode(config.preselectedCountryIso3166v2Code)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = R.layout.mmt_fragment_bmw_policies
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewStore = ViewStore(view)

        // Observers are registered before setupViews.
        observeViewModel()
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The config and the back-navigation flag are stored under separate keys; only the config
         * key is read in this class.
         */
        fun newInstance(config: BmwPoliciesFragmentConfig) =
            BmwPoliciesFragment().apply {
                arguments = bundleOf(
                    "args::BmwPolicies::config" to config,
                    "arg::MiniFragmentSupportsBackNavigation" to config.backEnabled
                )
            }
    }
}
