/*
 * Hosts a profile form with first name, last name, birthday, phone and home address inputs. Field
 * visibility, editability, the skip option and the submit label come from a parcelable config read
 * from the arguments in onCreate. After the view store is built in onViewCreated, configureViews
 * wires each field and observeViewModel routes loading, load results, load errors, save results
 * and save errors from the view model into the views and the host callbacks. Field edits re-run
 * updateSubmitEnabled, and submitProfile sends the names and the optional phone number to the view
 * model. Birthday and address selection open child screens (a date picker dialog, an address
 * search and a map picker); their listeners write the chosen value into the view model and into
 * the field.
 */
package sysalio.techonly.sdk.profile2

import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import sysalio.techonly.sdk.addresssearch.AddressSearchFragment
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.datepicker.MaxDateDatePickerFragment
import sysalio.techonly.sdk.helpers.DateUtil
import sysalio.techonly.sdk.helpers.getClassTag
import sysalio.techonly.sdk.helpers.hide
import sysalio.techonly.sdk.helpers.isDialogVisible
import sysalio.techonly.sdk.helpers.isFilled
import sysalio.techonly.sdk.helpers.isMobileOrFixedLine
import sysalio.techonly.sdk.helpers.isNonEmptyText
import sysalio.techonly.sdk.helpers.isNotNullOrEmpty
import sysalio.techonly.sdk.helpers.isVisible
import sysalio.techonly.sdk.helpers.show
import sysalio.techonly.sdk.location.MapAddressSelectFragment
import sysalio.techonly.sdk.map2.GeneralMapFragment
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.minifragment.ChildScreenController
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.FragmentNavigator
import sysalio.techonly.sdk.navigation.MiniNavListenerProvider
import sysalio.techonly.sdk.snackbar.CustomSnackbar
import sysalio.techonly.sdk.validation.ValidationMessages
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.garvevik.mtools.core.ui.views.ActionEditText
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.garvevik.mtools.core.ui.views.MiniInputField
import com.garvevik.mtools.core.ui.views.onTextChanged
import com.garvevik.mtools.map.businesslayer.model.Address
import com.garvevik.mtools.map.businesslayer.model.homeAddressMini
import com.garvevik.mtools.map.businesslayer.model.isEmptyLocation
import com.garvevik.mtools.map.businesslayer.model.toDisplayAddress
import com.garvevik.mtools.signup.R
import com.garvevik.mtools.signup.businesslayer.repository.model.AccountFeatureFields
import com.garvevik.mtools.signup.businesslayer.repository.model.UserAccountDetails
import com.garvevik.mtools.signup.businesslayer.repository.model.UserProfileDetails
import com.garvevik.mtools.signup.businesslayer.repository.model.formatHomeAddress
import kotlinx.parcelize.Parcelize
import java.util.Calendar
import kotlin.reflect.KClass

/**
 * Allows the user to enter the most basic profile details like first name, last name, etc.
 */
internal class ProfileDetailsFragment :
    BaseMiniFragment<ProfileViewModel, ProfileDetailsFragment.ProfileDetailsCallbacks>() {

    /**
     * Set in onViewCreated; because the property is lateinit, any read before then throws.
     */
    private lateinit var viewStore: ProfileDetailsViewStore
    /**
     * Read from the arguments in onCreate and consulted by most methods afterwards for field
     * visibility, editability and back handling.
     */
    private lateinit var config: ProfileDetailsFragmentConfig

    override val viewModelClass: KClass<ProfileViewModel>
        get() = ProfileViewModel::class

    /** Controls child screens (like private address map, etc.) */
    private lateinit var childScreenController: ChildScreenController

    /**
     * Resolves the host callbacks through the activity, which must be a MiniFragmentOwner whose
     * provider for this fragment class is a MiniNavListenerProvider. Otherwise the cast failure is
     * rethrown with a message naming the provider's actual class. A null result is allowed, and
     * each listener call in this class uses a safe call.
     */
    override fun createListener(): ProfileDetailsCallbacks? {
        val fragmentClass = this::class
        val listenerProvider = try {
            (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null) as MiniNavListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    "${(activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null)?.javaClass?.canonicalName}) " +
                    "returned by the MiniFragmentOwner needs to be a subclass of " +
                    "${MiniNavListenerProvider::class.java.canonicalName}.",
                e
            )
        }
        // Asks the provider for the listener registered under the ProfileDetailsCallbacks type; a
        // null result stays null through the cast.
        return listenerProvider.getListener(ProfileDetailsCallbacks::class) as ProfileDetailsCallbacks?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key must match the one used in newInstance. A fragment created without that argument
        // fails here with IllegalArgumentException rather than later on the lateinit config.
        config = arguments?.getParcelable<ProfileDetailsFragmentConfig>("arg::MiniProfileDetailsFragment::ScreenConfig")
            ?: throw IllegalArgumentException("Mini Throw if null. ")
        // Passes the load flag to the view model before any observer is attached in onViewCreated.
        viewModel.initialize(
            config.loadExistingProfileDetails
        )

        // Child screens are placed in this layout's child container through the child fragment
        // manager, so they belong to this fragment rather than to the activity.
        childScreenController = FragmentNavigator(
            requireActivity() as AppCompatActivity,
            childFragmentManager,
            R.id.mtools_profile_details_child_fragment_container
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_profile_details, container, false)
    }

    /**
     * Records which of the content and error containers was showing, so onViewStateRestored can
     * show it again after recreation; the loading indicator state is not saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(
            "arg::MiniProfileDetailsSavedInstanceStateContentVisible",
            viewStore.profileDetailsContainer.isVisible()
        )
        outState.putBoolean(
            "arg::MiniProfileDetailsSavedInstanceStateErrorVisible",
            viewStore.errorLayoutContainer.isVisible()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before configureViews and observeViewModel, which both read views through the
        // store.
        viewStore = ProfileDetailsViewStore(view)

        // The back icon calls isAvailable on the host listener; with no listener the call is
        // skipped.
        setupBackNavigation(viewStore.toolbar, R.drawable.ic_arrow_back) {
            listener?.isAvailable()
        }
        configureViews()

        observeViewModel()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // A date picker dialog can be re-created by the child fragment manager, so its date
        // callback is attached again here. A date picked afterwards still reaches setBirthdayDate
        // and updateSubmitEnabled.
        if (childFragmentManager.isDialogVisible(MaxDateDatePickerFragment::class.java.simpleName)) {
            (childFragmentManager.findFragmentByTag(MaxDateDatePickerFragment::class.java.simpleName) as MaxDateDatePickerFragment).setDateSetCallback { createBirthdayListener()(it) }
        }

        // A null bundle on first creation compares as false, so nothing changes; the saved flags
        // can only show a container, never hide one.
        if (savedInstanceState?.getBoolean("arg::MiniProfileDetailsSavedInstanceStateContentVisible") == true) {
            viewStore.profileDetailsContainer.show()
        }

        if (savedInstanceState?.getBoolean("arg::MiniProfileDetailsSavedInstanceStateErrorVisible") == true) {
            viewStore.errorLayoutContainer.show()
        }
    }

    /**
     * Handles a back press. With back navigation supported, the child controller gets the event
     * first; if it does not consume it, the top child screen is removed when there is one. True
     * means the press was consumed; false lets it pass on. Example: with the address search open
     * and not consuming back, it is removed and true is returned; with no child screen, false is
     * returned.
     */
    override fun isActive(): Boolean {
        return if (config.supportsBackNavigation) {
            val backWasHandled = childScreenController.handleBackEvent()
            if (backWasHandled) {
                return true
            } else {
                childScreenController.getTopFragment()?.let {
                    childScreenController.removeFragment(it)
                    return true
                }

                return false
            }
        } else {
            // Back navigation not supported, therefore this fragment
            // is considered active, regardless of the current state.
            true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeViewModel() {
        // While loading, all inputs and both buttons are disabled; afterwards they are re-enabled
        // only when the content is editable.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showLoadingIndicator()
            } else {
                hideLoadingIndicator()
            }
        }
        // A loaded profile fills the fields and swaps the error layout for the form.
        viewModel.profileResult.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                fillProfileFields(it)
                showContentContainer()
            }
        }
        viewModel.loadError.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                showErrorContainer()
            }
        }
        // A successful save forwards the profile and account pair to the host; this screen does
        // not navigate by itself.
        viewModel.accountSaveResult.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { accountAndProfileDetails ->
                listener?.onProfileAndAccountLoaded(accountAndProfileDetails)
            }
        }
        // A failed save shows a short network error snackbar and re-enables the form through
        // hideLoadingIndicator, so the user can submit again.
        viewModel.saveError.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                CustomSnackbar.make(view, CustomSnackbar.Duration.LENGTH_SHORT).apply {
                    setTextResId(R.string.mmt_core_module_unknown_network_error)
                    show()
                }
                hideLoadingIndicator()
            }
        }
    }

    /**
     * Sets each field's visibility and listeners from config. It then either makes the form
     * editable, with submit and skip wired, or locks it read-only with both buttons hidden.
     */
    private fun configureViews() {
        // When existing details are loaded, the form stays as laid out until profileResult or
        // loadError selects a container; retry asks the view model to load again.
        if (!config.loadExistingProfileDetails) {
            // The screen won't load the existing details from the backend,
            // so the progress bar doesn't have to be shown and the other views
            // can be made visible
            viewStore.profileDetailsContainer.show()
        } else {
            viewStore.retryButton.setOnClickListener {
                viewModel.loadProfile()
            }
        }

        setupBirthdayField(config.fields.showBirthDay)
        setupPhoneField(config.fields.showPhoneNumber)
        setupHomeAddressField(config.fields.showHomeAddress)
        setupFirstNameField(config.fields.showFirstName)
        setupLastNameField(config.fields.showLastName)

        // Editable mode: clear icons on the text fields, skip shown only when the config allows
        // it, and the submit label taken from the config.
        if (config.contentEditable) {
            setClearButtonsEnabled(true)

            if (config.skippable) {
                viewStore.skipButton.show()
            } else {
                viewStore.skipButton.hide()
            }
            viewStore.submitButton.text = getString(config.submitButtonStringResId)
            viewStore.submitButton.setOnClickListener {
                submitProfile()
            }
            viewStore.skipButton.setOnClickListener {
                listener?.onSkipClicked()
            }

            // Computes the initial submit state, so submit starts disabled unless the required
            // checks already pass.
            updateSubmitEnabled()
        } else {
            // Read-only mode: a later hideLoadingIndicator leaves the fields disabled too, because
            // it checks contentEditable.
            setFieldsEnabled(false)
            setClearButtonsEnabled(false)
            viewStore.submitButton.hide()
            viewStore.skipButton.hide()
        }
    }

    /**
     * The phone number is sent only when its field is shown, while first and last names are always
     * sent. Birthday and address are not passed here; they reach the view model through
     * setDateOfBirth and setAddress when chosen.
     */
    private fun submitProfile() {
        val phoneNumberIfVisible = if (config.fields.showPhoneNumber) {
            viewStore.phoneNrInput.getFullPhoneNumberWithPlus()
        } else {
            null
        }

        viewModel.saveProfile(
            viewStore.firstNameInput.text,
            viewStore.lastNameInput.text,
            phoneNumberIfVisible
        )
    }

    /**
     * Submit is enabled only when first and last name pass isFilled and each shown optional field
     * passes its check; a hidden optional field counts as passing. The name checks apply even when
     * the name fields are hidden. Example: with only the birthday shown and still empty, filled
     * names give true, true, true, false, true, so submit stays disabled.
     */
    private fun updateSubmitEnabled() {
        val isFirstNameFilled = viewStore.firstNameInput.text.isFilled()
        val isLastNameFilled = viewStore.lastNameInput.text.isFilled()
        val isHomeAddressFilled = if (config.fields.showHomeAddress) {
            viewStore.homeAddressInput.text.isNonEmptyText()
        } else {
            true
        }
        val birthdayCheckIfVisible = if (config.fields.showBirthDay) {
            viewStore.birthdayInput.text.isNotNullOrEmpty()
        } else {
            true
        }
        val phoneCheckIfVisible = if (config.fields.showPhoneNumber) {
            // Checks the full number including the country code, so changing only the country can
            // flip the result.
            viewStore.phoneNrInput.countryCodePicker.fullNumberWithPlus.isMobileOrFixedLine()
        } else {
            true
        }

        viewStore.submitButton.isEnabled =
            isFirstNameFilled && isLastNameFilled && phoneCheckIfVisible && birthdayCheckIfVisible && isHomeAddressFilled
    }

    private fun showContentContainer() {
        viewStore.errorLayoutContainer.hide()
        viewStore.profileDetailsContainer.show()
    }

    private fun showErrorContainer() {
        viewStore.errorLayoutContainer.show()
        viewStore.profileDetailsContainer.hide()
    }

    /**
     * Disabling also turns off submit and skip, so no second save or skip can start while the
     * indicator is shown.
     */
    private fun showLoadingIndicator() {
        viewStore.loadingIndicator.show()
        setFieldsEnabled(false)
    }

    /**
     * setFieldsEnabled(true) enables submit unconditionally, so updateSubmitEnabled must follow to
     * reapply the required-field rule.
     */
    private fun hideLoadingIndicator() {
        viewStore.loadingIndicator.hide()
        if (config.contentEditable) {
            setFieldsEnabled(true)
            updateSubmitEnabled()
        }
    }

    /**
     * Changes only the enabled state; visibility set in configureViews is left alone, so hidden
     * fields stay hidden.
     */
    private fun setFieldsEnabled(enabled: Boolean) {
        viewStore.firstNameInput.isEnabled = enabled
        viewStore.lastNameInput.isEnabled = enabled
        viewStore.phoneNrInput.isEnabled = enabled
        viewStore.birthdayInput.isEnabled = enabled
        viewStore.homeAddressInput.isEnabled = enabled

        viewStore.submitButton.isEnabled = enabled
        viewStore.skipButton.isEnabled = enabled
    }

    /**
     * Names and phone get a clear-text icon when enabled and none otherwise. The birthday and
     * address icons are removed only when disabling and only when their edit text is in CUSTOM
     * action mode; enabling never changes them.
     */
    private fun setClearButtonsEnabled(enabled: Boolean) {
        val endIconBehavior =
            if (enabled) MiniInputField.EndIconBehavior.CLEAR_TEXT else MiniInputField.EndIconBehavior.NONE

        viewStore.firstNameInput.setEndDrawableBehavior(endIconBehavior)
        viewStore.lastNameInput.setEndDrawableBehavior(endIconBehavior)
        viewStore.phoneNrInput.setEndDrawableBehavior(endIconBehavior)

        if (viewStore.birthdayInput.editText.actionBehaviorMode == ActionEditText.ActionBehaviorMode.CUSTOM && !enabled) {
            viewStore.birthdayInput.setEndDrawableBehavior(MiniInputField.EndIconBehavior.NONE)
        }
        if (viewStore.homeAddressInput.editText.actionBehaviorMode == ActionEditText.ActionBehaviorMode.CUSTOM && !enabled) {
            viewStore.homeAddressInput.setEndDrawableBehavior(MiniInputField.EndIconBehavior.NONE)
        }
    }

    /**
     * Missing names become empty strings. The home address is written even when its field is
     * hidden, while phone and birthday are written only when shown. If parseWithFormat returns
     * null, the birthday field is left unchanged.
     */
    private fun fillProfileFields(profile: UserProfileDetails) {
        viewStore.firstNameInput.text = profile.firstName ?: ""
        viewStore.lastNameInput.text = profile.lastName ?: ""
        viewStore.homeAddressInput.text = profile.formatHomeAddress()

        if (config.fields.showPhoneNumber) {
            viewStore.phoneNrInput.setFullPhoneNumber(profile.phoneNumber)
        }
        if (config.fields.showBirthDay) {
            DateUtil.parseWithFormat(profile.birthday)?.let {
                setBirthdayDate(it.time)
            }
        }
    }


    /**
     * Refreshes the birthday field to show the given date in the millis.
     * @param dateInMillis the date this will show, in milliseconds.
     */
    private fun setBirthdayDate(dateInMillis: Long) {
        // Formats the date with its year, using the device's default locale and time zone.
        viewStore.birthdayInput.text = DateUtils.formatDateTime(
            context,
            dateInMillis,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
        )
        // Keeps the view model in step with the shown text, because the date picker is seeded from
        // the view model's calendar rather than from this text.
        viewModel.setDateOfBirth(dateInMillis)
    }

    private fun setupBirthdayField(show: Boolean) {
        if (show) {
            viewStore.birthdayInput.show()

            // The same action is bound to the end icon and to a tap on the text. The dialog is
            // shown under its simple class name, which onViewStateRestored uses to find it again.
            val openDatePicker = {
                // We don't need to parse the string, as we already have the date in the ViewModel in a Calendar format
                val calendar = viewModel.calendar
                val datePickerDialog = MaxDateDatePickerFragment.newInstance(
                    calendar.timeInMillis
                )
                datePickerDialog.setDateSetCallback { createBirthdayListener()(it) }
                datePickerDialog.show(
                    childFragmentManager,
                    MaxDateDatePickerFragment::class.java.simpleName
                )
            }

            viewStore.birthdayInput.setEndDrawableClickListener {
                openDatePicker()
            }
            viewStore.birthdayInput.editText.setOnClickListener {
                openDatePicker()
            }
        } else {
            viewStore.birthdayInput.hide()
        }
    }

    /**
     * Returns a new lambda on each call. Both the first opening and the restore path use it, so a
     * picked date updates the field, the view model and the submit state.
     */
    private fun createBirthdayListener(): (Calendar) -> Unit {
        return { selectedDate ->
            setBirthdayDate(selectedDate.timeInMillis)

            updateSubmitEnabled()
        }
    }

    private fun setupPhoneField(show: Boolean) {
        if (show) {
            viewStore.phoneNrInput.show()
            // Each text change re-validates the number and refreshes the submit state.
            viewStore.phoneNrInput.onTextChanged {
                val invalidPhoneErrorMessage =
                    getString(R.string.mmt_usermodule_validation_invalid_phone_format)
                ValidationMessages.validatePhone(
                    viewStore.phoneNrInput,
                    it,
                    invalidPhoneErrorMessage
                )

                updateSubmitEnabled()
            }
            // A country change leaves the typed digits as they are, so the full number is rebuilt
            // and validated again here.
            viewStore.phoneNrInput.countryCodePicker.setOnCountryChangeListener {
                val invalidPhoneErrorMessage =
                    getString(R.string.mmt_usermodule_validation_invalid_phone_format)
                ValidationMessages.validatePhone(
                    viewStore.phoneNrInput,
                    viewStore.phoneNrInput.getFullPhoneNumberWithPlus(),
                    invalidPhoneErrorMessage
                )

                updateSubmitEnabled()
            }
        } else {
            viewStore.phoneNrInput.hide()
        }
    }

    /**
     * The address is chosen, not typed: both the icon and a tap open the address search, and text
     * changes refresh the submit state.
     */
    private fun setupHomeAddressField(show: Boolean) {
        if (show) {
            viewStore.homeAddressInput.show()
            viewStore.homeAddressInput.setEndDrawableClickListener {
                openAddressSearch()
            }
            viewStore.homeAddressInput.editText.setOnClickListener {
                openAddressSearch()
            }
            viewStore.homeAddressInput.onTextChanged { updateSubmitEnabled() }
        } else {
            viewStore.homeAddressInput.hide()
        }
    }

    /**
     * Shows a validation message for invalid input as the name is typed, then refreshes the submit
     * state.
     */
    private fun setupFirstNameField(show: Boolean) {
        if (show) {
            viewStore.firstNameInput.show()
            viewStore.firstNameInput.onTextChanged {
                val invalidNameErrorMessage =
                    getString(R.string.mmt_usermodule_validation_invalid_name_string)
                ValidationMessages.validateName(
                    viewStore.firstNameInput,
                    it,
                    invalidNameErrorMessage
                )

                updateSubmitEnabled()
            }
        } else {
            viewStore.firstNameInput.hide()
        }
    }

    private fun setupLastNameField(show: Boolean) {
        if (show) {
            viewStore.lastNameInput.show()
            viewStore.lastNameInput.onTextChanged {
                val invalidNameErrorMessage = getString(R.string.mmt_usermodule_validation_invalid_name_string)
                ValidationMessages.validateName(viewStore.lastNameInput, it, invalidNameErrorMessage)

                updateSubmitEnabled()
            }
        } else {
            viewStore.lastNameInput.hide()
        }
    }

    /**
     * Opens the address search as a child screen on the back stack, with no prefilled value and
     * map usage allowed; results arrive through createAddressListListener.
     */
    private fun openAddressSearch() {
        val addressSearchFragment = AddressSearchFragment.createFragment(
            AddressSearchFragment.AddressSearchConfig(
                prefilledAddress = null,
                inputLabel = R.string.mt_um_address_list_input_title,
                inputHint = R.string.mt_um_address_list_input_placeholder,
                pinTextValue = R.string.mt_um_address_list_action_map,
                allowMapUsage = true
            )
        )
        childScreenController.addFragment(addressSearchFragment, transitionAnimation = true, addToBackStack = true)
    }

    /**
     * Starts the map at the address stored in the view model when it has a non-empty location,
     * otherwise at the current location. Example: after a search result with coordinates,
     * reopening the map centers there; with no address yet, it starts at the current location.
     */
    private fun openAddressMap() {
        val address = viewModel.address
        val initialLocation =
            if (address != null && !address.location.isEmptyLocation) {
                MapAddressSelectFragment.InitialLocation.SpecificLocation(address.location)
            } else {
                MapAddressSelectFragment.InitialLocation.CurrentLocation.instance
            }

        val mapSelectionFragment = MapAddressSelectFragment.newInstance(
            MapAddressSelectFragment.SettingsConfig(
                confirmButtonTextResId = R.string.mt_um_address_map_action_title,
                inputAddressTitle = R.string.mt_um_address_map_action_title,
                initialLocation = initialLocation
            )
        )
        childScreenController.addFragment(mapSelectionFragment, transitionAnimation = true, addToBackStack = true)
    }

    /**
     * Supplies the listener for the address search child screen. Back steps one child screen back.
     * A selection clears all child screens, stores the address and shows its display form.
     * Dismissing the search opens the map picker.
     */
    fun createAddressListListener(): AddressSearchFragment.AddressSearchListener {
        return object : AddressSearchFragment.AddressSearchListener() {
            override fun onBackPressed(): Boolean {
                childScreenController.goBack()
                return true
            }

            override fun onAddressSelected(id: String, completeAddress: Address) {
                childScreenController.clearScreensStack()
                viewModel.setAddress(completeAddress)
                viewStore.homeAddressInput.text = completeAddress.toDisplayAddress()
            }


            override fun onSearchDismissed() {
                openAddressMap()
            }
        }
    }

    /**
     * Finds the map picker child by its class tag and returns its map input listener. Returns null
     * when no child has that tag or the child is of another type.
     */
    fun findLocationSelection(): GeneralMapFragment.MapCallbacks? {
        val existingMapFragment =
            childScreenController.getFragmentByTag(MapAddressSelectFragment::class.getClassTag())
        return (existingMapFragment as? MapAddressSelectFragment)?.createMapInputListener()
    }

    /**
     * Listener for the map picker: isAvailable and a location request each step one child screen
     * back. A picked address clears all child screens, stores the address in the view model and
     * shows it in its short homeAddressMini form.
     */
    fun createLocationPickerListener(): MapAddressSelectFragment.ScreenNavigationListener {
        return object : MapAddressSelectFragment.ScreenNavigationListener() {
            override fun isAvailable(): Boolean {
                childScreenController.goBack()
                return true
            }

            override fun onAddressSelected(screenIdentifier: String, address: Address) {
                // clear address search and get back to the main signup screen
                childScreenController.clearScreensStack()

                viewModel.setAddress(address)
                viewStore.homeAddressInput.text = address.homeAddressMini()
            }

            override fun onLocationRequested(screenIdentifier: String) {
                childScreenController.goBack()
            }
        }
    }

    /**
     * Built from the inflated root in onViewCreated; every view except the loading indicator is
     * looked up right away in the constructor.
     */
    private class ProfileDetailsViewStore(private val rootView: View) {

        val toolbar = rootView.findViewById<MaterialToolbar>(R.id.toolbar)
        val firstNameInput = rootView.findViewById<MiniInputField>(R.id.mtools_profile_details_first_name_input)
        val lastNameInput = rootView.findViewById<MiniInputField>(R.id.mtools_profile_details_last_name_input)
        val birthdayInput = rootView.findViewById<MiniInputField>(R.id.mtools_profile_details_birthday_input)
        val homeAddressInput = rootView.findViewById<MiniInputField>(R.id.mtools_profile_details_home_address_input)
        val phoneNrInput = rootView.findViewById<MiniInputField>(R.id.mtools_profile_details_phone_nr_input)

        val skipButton = rootView.findViewById<MaterialButton>(R.id.mtools_profile_details_skip_button)
        val submitButton = rootView.findViewById<MaterialButton>(R.id.mtools_profile_details_submit_button)

        /**
         * Looked up on first access rather than at construction.
         */
        val loadingIndicator: MiniCircularLoadingIndicator by lazy {
            rootView.findViewById(
                R.id.loading_indicator
            )
        }

        val profileDetailsContainer = rootView.findViewById<ConstraintLayout>(R.id.mtools_profile_details_contents_container)
        val errorLayoutContainer = rootView.findViewById<View>(R.id.mtools_profile_details_fullscreen_error_layout)
        val retryButton = rootView.findViewById<Button>(R.id.mtc_fullscreen_error_layout_refresh_button)

    }

    /**
     * Parcelable so it can travel in the fragment arguments and be read back in onCreate; fields
     * decides which inputs are shown and checked.
     */
    @Parcelize
    data class ProfileDetailsFragmentConfig(
        val loadExistingProfileDetails: Boolean,
        val submitButtonStringResId: Int,
        val supportsBackNavigation: Boolean,
        val skippable: Boolean,
        val contentEditable: Boolean,
        val fields: AccountFeatureFields.ProfileDetailsFields
    ) : Parcelable

    /**
     * Callbacks the hosting component provides for the hosted [ProfileDetailsFragment].
     *
     * If the hosting fragment wants to host any 'Child' fragments (like [MapAddressSelectFragment],
     * or [AddressSearchFragment]) then they need to implement the relevant listeners for such components.
     */
    abstract class ProfileDetailsCallbacks : Availability {

        /**
         * Triggered when the user clicked the skip button.
         */
        open fun onSkipClicked() {}

        /**
         * Triggered when the profile and account details were successfully loaded.
         * @param profileAndAccountDetails [Pair] of the profile and the account details
         */
        open fun onProfileAndAccountLoaded(profileAndAccountDetails: Pair<UserProfileDetails, UserAccountDetails>) {}
    }

    companion object {
        /**
         * Creates a new instance of the fragment with its arguments set.
         */
        fun newInstance(
            config: ProfileDetailsFragmentConfig
        ): ProfileDetailsFragment {
            // Stores the back-navigation flag under its own key as well as inside the config; the
            // config key must match the one read in onCreate.
            val fragmentArguments = Bundle()
            fragmentArguments.putBoolean("arg::MiniFragmentSupportsBackNavigation", config.supportsBackNavigation)
            fragmentArguments.putParcelable("arg::MiniProfileDetailsFragment::ScreenConfig", config)
            return ProfileDetailsFragment().apply {
                arguments = fragmentArguments
            }
        }
    }
}
