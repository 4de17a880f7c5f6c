/*
 * Drives the flow for adding a vehicle from a pairing code. The tutorial leads to a scan overview,
 * where the user either scans a barcode or types the code, and both paths end in submitCode. That
 * starts a PairVehicle action in a loading fragment with an in-progress screen over it; the action
 * listener then replaces these with the vehicle's details, a prepared-info screen, a plain error
 * or an error dialog. Fragments get their callbacks from getListener, which builds a new listener
 * object per request, and every screen change goes through getNavigator(), so it is skipped
 * silently while no navigator is set. The two public callbacks hand outcomes back to whoever owns
 * the presenter.
 */
package sysalio.techonly.sdk.minibooking

import androidx.fragment.app.Fragment
import sysalio.techonly.sdk.action.ApplyActionError
import sysalio.techonly.sdk.action.ApplyBookingActionLoadingFragment
import sysalio.techonly.sdk.action.MiniBookingResponse
import sysalio.techonly.sdk.action.VehicleAction2
import sysalio.techonly.sdk.addmini.AddMiniErrorDialogHolderFragment
import sysalio.techonly.sdk.applock.AppLockFragment
import sysalio.techonly.sdk.barcodescan.BarCodeScanFragment
import sysalio.techonly.sdk.completeuser.getCachedCompleteUser
import sysalio.techonly.sdk.entercode.EnterCodeFragment
import sysalio.techonly.sdk.errors2.ResponseHeadersException
import sysalio.techonly.sdk.helpers.dialPhoneNumber
import sysalio.techonly.sdk.helpers.getClassTag
import sysalio.techonly.sdk.infowithactions.InfoWithActionsFragment
import sysalio.techonly.sdk.infowithactions2.InfoWithActionsDialogFragment
import sysalio.techonly.sdk.livedatastore.LiveDataStore
import sysalio.techonly.sdk.logging.Logger
import sysalio.techonly.sdk.map2.GeneralMapFragment
import sysalio.techonly.sdk.minisharing2.BaseMiniPresenter
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.scanoverview.ScanOverviewFragment
import sysalio.techonly.sdk.tutorial.TutorialPagerFragment
import sysalio.techonly.sdk.vehicledetails.MiniDetailsFragment
import com.sysalio.minisharing.R
import com.garvevik.minisharing.businesslayer.model.Vehicle
import com.garvevik.minisharing.screens.addmini.model.AddMiniError
import com.garvevik.minisharing.screens.addmini.model.AddMiniErrorKt.toPairVehicleError
import kotlin.reflect.KClass

/**
 * Holds only the in-memory store, which is read for the cached user's support phone number when an
 * add error dialog is built or a support call is dialled.
 */
class AddMiniPresenter(
    private val mToolsCoreInMemoryCache: LiveDataStore,
) : BaseMiniPresenter() {
    companion object {
        /**
         * Class tag used as the Logger tag for the scan and support-call log lines.
         */
        private val TAG: String = AddMiniPresenter::class.getClassTag()
    }

    /**
     * Set by the owner. It gets false from the tutorial's isAvailable and from several add errors,
     * and true from the details screen's isAvailable and from either info screen's secondary
     * action. While it is null, those calls do nothing.
     */
    var booleanCallback: ((Boolean) -> Unit)? = null

    /**
     * Set by the owner; receives the paired vehicle, stored as payload of the added-info screen,
     * when that screen's primary action is taken.
     */
    var vehicleCallback: ((Vehicle) -> Unit)? = null

    // region Listeners
    private fun createTutorialListener() = object : TutorialPagerFragment.TutorialListener() {
        // Calling this reports false through booleanCallback and always answers true, without any
        // navigation of its own.
        override fun isAvailable(): Boolean {
            booleanCallback?.invoke(false)
            return true
        }

        // After the last tutorial page, the scan overview screen opens.
        override fun onFinished() {
            showLoadingScreen()
        }
    }

    private fun createLoadingListener() = object :
        ScanOverviewFragment.ScanOverviewListener() {
        // Like the scanner and code-entry listeners, this steps the navigator back once and always
        // answers true.
        override fun isAvailable(): Boolean {
            getNavigator()?.goBack()
            return true
        }

        override fun onEnterManuallyClicked() {
            showEnterCodeScreen()
        }

        override fun onScanClicked() {
            showScanner()
        }
    }

    private fun createScannerListener() = object : BarCodeScanFragment.BarCodeScanListener() {
        override fun isAvailable(): Boolean {
            getNavigator()?.goBack()
            return true
        }

        // The scanner stays open when camera permission is denied; only an error message is shown
        // over it.
        override fun onPermissionDenied(fragment: BarCodeScanFragment) {
            getNavigator()?.showError(R.string.app_mini_couple_scan_error_camera_permission_rejected)
        }

        // Each scanner outcome dismisses the scanner before the next screen opens, so it is not
        // left beneath the code entry, loading or popup screen.
        override fun onEnterManuallyClicked(fragment: BarCodeScanFragment) {
            Logger.forTag(TAG).log("On onEnterCodeManually")
            getNavigator()?.dismiss(fragment)
            showEnterCodeScreen()
        }

        // A scanned code takes the same path as a typed one, through submitCode.
        override fun onCodeScanned(code: String, fragment: BarCodeScanFragment) {
            Logger.forTag(TAG).log("On Scan Completed")
            getNavigator()?.dismiss(fragment)
            submitCode(code)
        }

        // A failed scan shows the choice popup, not an error message, so the user can type the
        // code or try scanning again.
        override fun onScanFailed(fragment: BarCodeScanFragment) {
            Logger.forTag(TAG).log("On Scan Error")
            getNavigator()?.dismiss(fragment)
            showScanFailedPopup()
        }
    }

    private fun createCodeEntryListener() = object : EnterCodeFragment.EnterCodeListener() {
        override fun isAvailable(): Boolean {
            getNavigator()?.goBack()
            return true
        }

        // The typed code goes to submitCode unchanged, exactly like a scanned one.
        override fun onCodeEntered(code: String) {
            submitCode(code)
        }
    }

    private fun createVehicleSelectListener() = object : MiniDetailsFragment.Listener() {
        override fun isAvailable(): Boolean {
            // On the vehicle details screen this reports true through booleanCallback and always
            // answers true.
            booleanCallback?.invoke(true)
            return true
        }

        // The navigator is reset to the home screen's fragment types before the added-info screen,
        // carrying the changed vehicle as payload, is shown.
        override fun onVehicleChanged(vehicle: Vehicle) {
            getNavigator()?.resetTo(HomeScreenUseCase.getFragmentTypes())
            showAddedInfo(vehicle)
        }
    }

    // The details screen's map draws the vehicle's parking area through the details fragment.
    private fun createMapListener() = object : GeneralMapFragment.MapCallbacks() {
        // If there is no navigator, or no MiniDetailsFragment under its class tag, the ready map
        // is not passed on.
        override fun onMapReady2(map: GeneralMapFragment) {
            (getNavigator()?.findFragment(MiniDetailsFragment::class.getClassTag()) as? MiniDetailsFragment)
                ?.createMapCallback()?.onMapReady2(map)
        }
    }

    private fun createScanFailListener() = object : InfoWithActionsDialogFragment.Listener() {
        // The primary button opens manual code entry and the secondary reopens the scanner; both
        // dismiss the popup first.
        override fun onPrimaryButtonClick(fragment: InfoWithActionsDialogFragment) {
            getNavigator()?.dismiss(fragment)
            showEnterCodeScreen()
        }

        override fun onSecondaryButtonClick(fragment: InfoWithActionsDialogFragment) {
            getNavigator()?.dismiss(fragment)
            showScanner()
        }
    }

    private fun createInfoListener() = object : InfoWithActionsFragment.ActionListener() {
        override fun onPrimaryAction(fragment: InfoWithActionsFragment) {
            // Both info screens share this listener and are told apart by the instanceName set in
            // showAddedInfo and showPreparedInfo. Any other name, such as the in-progress
            // screen's, does nothing.
            when (fragment.getConfig().instanceName) {
                "Mini:Frag:Identifier:MINI_ADDED_INFO_W_ACTION_FRAG_IDENTIFIER" -> {
                    // The cast holds because showAddedInfo stores the Vehicle as payload under
                    // this name.
                    vehicleCallback?.invoke(fragment.getConfig().payload as Vehicle)
                }
                "Mini:Frag:Identifier:MINI_PREPARED_INFO_W_ACTION_FRAG_IDENTIFIER" -> {
                    // After a prepare, this removes the scanner, then the code entry screen, then
                    // this info screen. Each of the first two is removed only if it is still
                    // found.
                    val scanFragment = getNavigator()?.findFragment(BarCodeScanFragment::class.getClassTag())
                            as? BarCodeScanFragment
                    scanFragment?.let {
                        getNavigator()?.removeFragment(it, false)
                    }
                    val enterCodeFragment = getNavigator()?.findFragment(EnterCodeFragment::class.getClassTag())
                            as? EnterCodeFragment
                    enterCodeFragment?.let {
                        getNavigator()?.removeFragment(it, false)
                    }
                    getNavigator()?.removeFragment(fragment, false)
                }
            }
        }

        override fun onSecondaryAction(fragment: InfoWithActionsFragment) {
            // Both known screens report true through booleanCallback on their secondary button.
            when (fragment.getConfig().instanceName) {
                "Mini:Frag:Identifier:MINI_ADDED_INFO_W_ACTION_FRAG_IDENTIFIER" -> {
                    booleanCallback?.invoke(true)
                }

                "Mini:Frag:Identifier:MINI_PREPARED_INFO_W_ACTION_FRAG_IDENTIFIER" -> {
                    booleanCallback?.invoke(true)
                }
            }
        }
    }

    fun createDialogListener() = object : AppLockFragment.AppLockListener() {
        // The lock screen is dismissed before getLockCallback is invoked with its lock type, so
        // the callback runs with that screen already gone.
        override fun onConfirmClicked(fragment: AppLockFragment) {
            getNavigator()?.dismiss(fragment)

            getLockCallback()?.invoke(fragment.getLockType())
        }
    }

    private fun createActionListener() = object : ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener() {
        override fun onResult(fragment: ApplyBookingActionLoadingFragment, result: MiniBookingResponse) {
            // Runs before either branch, so the in-progress screen opened by startCoupling is gone
            // whatever the result type; any other result type gets only this step.
            dismissAddInProgress(result.action)
            // A pair result resets the stack to the home fragment types and opens the details
            // screen for the returned vehicle. A prepare result removes this loading fragment and
            // shows the prepared-info screen.
            if (result is MiniBookingResponse.PairVehicleResponse) {
                getNavigator()?.resetTo(HomeScreenUseCase.getFragmentTypes())
                showVehicleDetails(result.vehicle)
            } else if (result is MiniBookingResponse.PrepareVehicleResponse) {
                getNavigator()?.removeFragment(fragment, false)
                showPreparedInfo()
            }
        }

        override fun onActionError(fragment: ApplyBookingActionLoadingFragment, actionError: ApplyActionError) {
            // Both the in-progress screen and the loading fragment are dismissed before any error
            // is shown.
            dismissAddInProgress(actionError.action)
            getNavigator()?.dismiss(fragment)
            // pairError is null unless the error is a ResponseHeadersException carrying an
            // errorCode, which toPairVehicleError maps to an AddMiniError.
            val pairError = (actionError.error as? ResponseHeadersException)?.errorCode?.let {
                toPairVehicleError(it)
            }
            val action = actionError.action

            // Only pair and prepare actions with a mapped code get the error dialog. For example,
            // a ResponseHeadersException without an errorCode shows its details text, or the
            // generic string if details is null, and any other throwable shows the generic unknown
            // network error string.
            if (pairError == null || (action !is VehicleAction2.PairVehicle && action !is VehicleAction2.PrepareVehicle)) {
                val message = (actionError.error as? ResponseHeadersException)?.details
                    ?: fragment.getString(R.string.mmt_core_module_unknown_network_error)
                getNavigator()?.showError(message)
            } else {
                // The condition above leaves only the two action types here, so vehicleId comes
                // from whichever action was applied.
                val vehicleId = when (action) {
                    is VehicleAction2.PairVehicle -> action.vehicleId
                    is VehicleAction2.PrepareVehicle -> action.vehicleId
                    else -> throw IllegalArgumentException("Unknown action")
                }
                // Any link in this chain may be null, in which case the dialog receives a null
                // phone number.
                val phone = mToolsCoreInMemoryCache.getCachedCompleteUser()?.accountDetails?.supportInfo?.phone

                // The dialog's choices come back through createCoupleFragmentListener, together
                // with this vehicleId and error.
                val errorDialog = AddMiniErrorDialogHolderFragment.newInstance(
                    AddMiniErrorDialogHolderFragment.AddMiniErrorDialogHolderFragmentConfig(
                        vehicleId,
                        pairError,
                        phoneNumber = phone
                    )
                )
                getNavigator()?.navigate(
                    errorDialog
                )
            }
        }
    }

    // endregion

    // region Listener Injection Code
    override fun <T : Availability> getListener(listenerClass: KClass<T>, tag: String?): T? {
        // Each test requires assignability in both directions, which holds only when the requested
        // class is exactly that listener type; a subclass or superclass of it matches nothing and
        // yields null. For example, EnterCodeFragment.EnterCodeListener::class sets only
        // isCodeEntryListener and returns a new code entry listener.
        val isApplockListener = listenerClass.java.isAssignableFrom(AppLockFragment.AppLockListener::class.java) &&
                AppLockFragment.AppLockListener::class.java.isAssignableFrom(listenerClass.java)
        val isTutorialListener = listenerClass.java.isAssignableFrom(TutorialPagerFragment.TutorialListener::class.java) &&
                TutorialPagerFragment.TutorialListener::class.java.isAssignableFrom(listenerClass.java)
        val isLoadingListener = listenerClass.java.isAssignableFrom(ScanOverviewFragment.ScanOverviewListener::class.java) &&
                ScanOverviewFragment.ScanOverviewListener::class.java.isAssignableFrom(listenerClass.java)
        val isScannerListener = listenerClass.java.isAssignableFrom(BarCodeScanFragment.BarCodeScanListener::class.java) &&
                BarCodeScanFragment.BarCodeScanListener::class.java.isAssignableFrom(listenerClass.java)
        val isCodeEntryListener = listenerClass.java.isAssignableFrom(EnterCodeFragment.EnterCodeListener::class.java) &&
                EnterCodeFragment.EnterCodeListener::class.java.isAssignableFrom(listenerClass.java)

        val isVehicleSelectListener = listenerClass.java.isAssignableFrom(MiniDetailsFragment.Listener::class.java) &&
                MiniDetailsFragment.Listener::class.java.isAssignableFrom(listenerClass.java)

        val isScanFailListener = listenerClass.java.isAssignableFrom(InfoWithActionsDialogFragment.Listener::class.java) &&
                InfoWithActionsDialogFragment.Listener::class.java.isAssignableFrom(listenerClass.java)

        val isInfoListener = listenerClass.java.isAssignableFrom(InfoWithActionsFragment.ActionListener::class.java) &&
                InfoWithActionsFragment.ActionListener::class.java.isAssignableFrom(listenerClass.java)

        val isActionListener = listenerClass.java.isAssignableFrom(ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener::class.java) &&
                ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener::class.java.isAssignableFrom(listenerClass.java)

        val isCoupleListener = listenerClass.java.isAssignableFrom(AddMiniErrorDialogHolderFragment.ErrorListener::class.java) &&
                AddMiniErrorDialogHolderFragment.ErrorListener::class.java.isAssignableFrom(listenerClass.java)

        val isMapListener = listenerClass.java.isAssignableFrom(GeneralMapFragment.MapCallbacks::class.java) &&
                GeneralMapFragment.MapCallbacks::class.java.isAssignableFrom(listenerClass.java)
        // Exact matching leaves at most one flag set, so the order of the branches decides
        // nothing. Each call builds a new listener object, which is then cast to the requested
        // type.
        return when {
            isApplockListener -> createDialogListener()
            isTutorialListener -> createTutorialListener()
            isLoadingListener -> createLoadingListener()
            isScannerListener -> createScannerListener()
            isCodeEntryListener -> createCodeEntryListener()
            isVehicleSelectListener -> createVehicleSelectListener()
            isScanFailListener -> createScanFailListener()
            isInfoListener -> createInfoListener()
            isActionListener -> createActionListener()
            isCoupleListener -> createCoupleFragmentListener()
            isMapListener -> createMapListener()
            else -> null
        }?.let {
            it as? T
        }
    }

    // endregion
    // region Navigation
    override fun showTutorial() {
        // The tutorial is the entry point of the flow; its listener comes from getListener, and
        // finishing it opens the scan overview.
        getNavigator()?.showScreen(

            TutorialPagerFragment.newInstance(
                TutorialPagerFragment.MiniSharingTutorialConfig(
                    toolbarText = R.string.app_mini_couple_tutorial_label_title,
                    pages = TutorialPagerFragment.getCouplePages(),
                    supportsBackNavigation = true
                )
            ),
            true,
            false
        )
    }

    private fun showLoadingScreen() {
        // The scan overview uses its default config; its buttons lead to the scanner or to manual
        // entry.
        val config = ScanOverviewFragment.ScanOverviewConfig()
        val fragment = ScanOverviewFragment.newInstance(config)
        getNavigator()?.navigate(fragment)
    }

    private fun showScanner() {
        getNavigator()?.navigate(
            BarCodeScanFragment.newInstance(
                BarCodeScanFragment.BarCodeConfig()
            )
        )
    }

    private fun showEnterCodeScreen() {
        // Opened from the scan overview, the scanner and the scan-fail popup; codes typed here go
        // to submitCode.
        getNavigator()?.navigate(EnterCodeFragment.newInstance(EnterCodeFragment.EnterCodeConfig()))
    }

    /**
     * The popup's primary button means manual entry and its secondary means scanning again,
     * matching createScanFailListener.
     */
    private fun showScanFailedPopup() {
        getNavigator()?.navigate(
            InfoWithActionsDialogFragment.newInstance(
                InfoWithActionsDialogFragment.InfoDialogConfig(
                    titleResId = R.string.app_mini_couple_popup_label_scan_fail_title,
                    primaryButtonDisplayConfig = InfoWithActionsDialogFragment.ButtonDisplayConfig(textResId = R.string.app_mini_couple_popup_button_scan_fail_enter),
                    secondaryButtonDisplayConfig = InfoWithActionsDialogFragment.ButtonDisplayConfig(textResId = R.string.app_mini_couple_popup_button_scan_fail_scan)
                )
            )
        )
    }

    private fun showVehicleDetails(vehicle: Vehicle) {
        // Opened after a successful pair with the default action buttons. Its listener reacts to a
        // changed vehicle, and its map is fed through createMapListener.
        getNavigator()?.navigate(
            MiniDetailsFragment.newInstance(
                MiniDetailsFragment.Config(
                    vehicle.id,
                    vehicle = vehicle,
                    displayItems = MiniDetailsFragment.Defaults.defaultActionButtons
                )
            )
        )
    }

    private fun showPreparedInfo() {
        // The instanceName given here is what createInfoListener matches to handle this screen's
        // buttons.
        getNavigator()?.navigate(
            InfoWithActionsFragment.newInstance(
                InfoWithActionsFragment.InfoWithActionsConfig(
                    "Mini:Frag:Identifier:MINI_PREPARED_INFO_W_ACTION_FRAG_IDENTIFIER",
                    R.string.app_mini_prepared_label_title, R.string.app_mini_prepared_label_subtitle,
                    primaryButtonResId = R.string.app_mini_prepared_button_add,
                    secondaryButtonResId = R.string.app_mini_prepared_button_done
                )
            ),
        )
    }

    private fun showAddedInfo(vehicle: Vehicle) {
        // The vehicle goes in as payload so that the primary action can hand it to
        // vehicleCallback.
        getNavigator()?.showScreen(
            InfoWithActionsFragment.newInstance(
                InfoWithActionsFragment.InfoWithActionsConfig(
                    "Mini:Frag:Identifier:MINI_ADDED_INFO_W_ACTION_FRAG_IDENTIFIER",
                    R.string.app_mini_add_mini_completed_title, R.string.app_mini_add_mini_completed_message,
                    primaryButtonResId = R.string.app_mini_add_mini_completed_invite_drivers,
                    secondaryButtonResId = R.string.app_mini_add_mini_completed_done,
                    payload = vehicle
                )
            ),
            false,
            false
        )
    }

    private fun showAddInProgress() {
        // Shows the info screen in its loading form; dismissAddInProgress finds it again by this
        // instanceName.
        getNavigator()?.navigate(
            InfoWithActionsFragment.newInstance(
                InfoWithActionsFragment.InfoWithActionsConfig(
                    "Mini:Frag:Identifier:MINI_ADD_IN_PROGRESS_INFO_W_ACTION_FRAG_IDENTIFIER",
                    R.string.app_mini_coupling_label_title, R.string.app_mini_vehicle_couple_prepare_loading_title,
                    loadingEnabled = true
                )
            ),
        )
    }

    private fun dismissAddInProgress(action: VehicleAction2) {
        // Only pair actions open this screen, in startCoupling; prepare actions started by
        // showActionError never show it.
        if (action !is VehicleAction2.PairVehicle) return
        val frag =
            getNavigator()?.findFragment(InfoWithActionsFragment::class.getClassTag()) as? InfoWithActionsFragment
        if (frag != null && frag.getConfig().instanceName == "Mini:Frag:Identifier:MINI_ADD_IN_PROGRESS_INFO_W_ACTION_FRAG_IDENTIFIER") {
            getNavigator()?.dismiss(frag)
        }
    }

    private fun startCoupling(code: String) {
        // The loading fragment is opened with saveInStack = false, and then the in-progress screen
        // is opened above it.
        val config = ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingFragmentConfig(actionData = VehicleAction2.PairVehicle(code))
        getNavigator()?.navigate(ApplyBookingActionLoadingFragment.newInstance(config), saveInStack = false)
        showAddInProgress()
    }

    private fun showActionError(vehicleId: String) {
        // Despite its name, this starts a PrepareVehicle action for the given vehicle in a new
        // loading fragment. Its outcome returns to createActionListener as a prepare response or
        // an action error.
        val config = ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingFragmentConfig(actionData = VehicleAction2.PrepareVehicle(vehicleId))
        getNavigator()?.navigate(ApplyBookingActionLoadingFragment.newInstance(config))
    }

    private fun submitCode(code: String) {
        // Scanned and typed codes both arrive here and start the same pair action.
        startCoupling(code)
    }

    // endregion

    private fun createCoupleFragmentListener() =
        object : AddMiniErrorDialogHolderFragment.ErrorListener() {
            // Always answers true with no side effect, unlike the flow's other isAvailable
            // overrides.
            override fun isAvailable(): Boolean {
                return true
            }

            override fun onActionError(fragment: Fragment, vehicleId: String, error: AddMiniError) {
                // The dialog is dismissed for every error before any follow-up runs.
                getNavigator()?.dismiss(fragment)
                when (error) {
                    // An already coupled vehicle is sent into the prepare request for the same
                    // vehicleId.
                    AddMiniError.MATCHING_ALREADY_COUPLED -> showActionError(vehicleId)

                    // These errors end the flow by reporting false through booleanCallback.
                    AddMiniError.MATCHING_VIN_INVALID,
                    AddMiniError.DEMATCHING_FAILED_REFLEETING_FAILED_DURING_UNMATCHING,
                    AddMiniError.DEMATCHING_FAILED_OWNER_REMOVAL_FAILED,
                    AddMiniError.DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_UNMATCHING -> booleanCallback?.invoke(false)

                    // Remove the scanner and code entry screens
                    AddMiniError.DEMATCHING_FAILED_REFLEETING_FAILED_DURING_PREPMATCHING,
                    AddMiniError.DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_PREPMATCHING -> {
                        // Each screen is removed only if it is still found under its class tag.
                        // Errors not listed in this when only close the dialog.
                        val scanFragment = getNavigator()?.findFragment(BarCodeScanFragment::class.getClassTag())
                                as? BarCodeScanFragment
                        scanFragment?.let {
                            getNavigator()?.removeFragment(it, false)
                        }
                        val enterCodeFragment = getNavigator()?.findFragment(EnterCodeFragment::class.getClassTag())
                                as? EnterCodeFragment
                        enterCodeFragment?.let {
                            getNavigator()?.removeFragment(it, false)
                        }
                    }
                    else -> {
                    }
                }
            }

            override fun onFailureError(fragment: Fragment, vehicleId: String, error: AddMiniError) {
                // The dialog is dismissed first: dismissing pops the newest back stack entry,
                // which after the prepare request below would be that request.
                getNavigator()?.dismiss(fragment)
                // Errors not listed below only close the dialog.
                when (error) {
                    // These errors retry through the prepare request.
                    AddMiniError.MATCHING_NOT_PART_OF_OPERATIONAL_FLEET, AddMiniError.DEMATCHING_FAILED_REFLEETING_FAILED_DURING_MATCHING -> {
                        showActionError(vehicleId)
                    }

                    AddMiniError.DEMATCHING_FAILED_REFLEETING_FAILED -> {
                        val context = fragment.requireContext()
                        // With no cached support phone nothing is dialled and this is logged.
                        mToolsCoreInMemoryCache.getCachedCompleteUser()?.accountDetails?.supportInfo?.phone?.let {
                            dialPhoneNumber(context, it)
                        } ?: Logger.forTag(TAG).log("No support phone cached, nothing dialled")
                    }
                    else -> {
                    }
                }
            }

            override fun onRetryError(fragment: Fragment, vehicleId: String, error: AddMiniError) {
                // Only these errors close the dialog; for any other error the dialog stays open
                // and nothing else happens.
                when (error) {
                    AddMiniError.DEMATCHING_FAILED_CSM_DEACTIVATION_FAILED,
                    AddMiniError.DEMATCHING_FAILED_ACTIVE_TRIP_EXISTS, AddMiniError.MATCHING_CONTRACT_FAILED,
                    AddMiniError.MATCHING_FLEET_ERROR, AddMiniError.MATCHING_MODULE_NOT_ACTIVATED_TRIGGERED,
                    AddMiniError.MATCHING_MODULE_NOT_ACTIVATED_TRIGGER_FAILED, AddMiniError.MATCHING_KEY_DETECTION_ERROR,
                    -> {
                        getNavigator()?.dismiss(fragment)
                    }
                    else -> {
                    }
                }
            }
        }
}
