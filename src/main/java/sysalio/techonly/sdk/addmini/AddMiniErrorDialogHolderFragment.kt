/*
 * Shows an AddMiniError to the user as a dialog and reports which button was pressed. onCreate
 * reads a parcelled config from the arguments and passes its error to the view model.
 * onViewCreated inflates only an empty transparent view and then shows a MiniInfoDialog built from
 * the view model's dialog content. The dialog's button clicks come back through
 * createListener(tag), and results go to an ErrorListener that is looked up through the owning
 * activity's nav listener provider. onCreate must run before the view or the buttons are used,
 * because every later step reads config.
 */
package sysalio.techonly.sdk.addmini

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.datepicker.MiniInfoDialog
import sysalio.techonly.sdk.helpers.dialPhoneNumber
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.MiniNavListenerProvider
import com.sysalio.minisharing.R
import com.garvevik.minisharing.screens.addmini.model.AddMiniError
import kotlinx.android.parcel.Parcelize

/**
 * Helper fragment that shows an [AddMiniError] in a dialog.
 */
class AddMiniErrorDialogHolderFragment : BaseMiniFragment<AddMiniErrorViewModel, AddMiniErrorDialogHolderFragment.ErrorListener>(),
    MiniInfoDialog.ListenerProvider {

    override val viewModelClass get() = AddMiniErrorViewModel::class

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var config: AddMiniErrorDialogHolderFragmentConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalArgumentException when the arguments lack the config, for example when the
        // fragment was not built through newInstance with the same key.
        config = requireNotNull(
            arguments?.getParcelable<AddMiniErrorDialogHolderFragmentConfig>("args::AddMiniErrorDialogHolder::config")
        ) { "Mini Throw if null. " }
        viewModel.setError(config.error)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view carries no UI of its own; everything the user sees is the dialog shown
        // once the view exists.
        return inflater.inflate(R.layout.empty_transparent_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The texts are resolved for the error set in onCreate, using the current context.
        val dialogResources = viewModel.getDialogContent(requireContext())
        // Passing this fragment as the dialog's listener provider routes clicks to
        // createListener(tag); show is called again each time the view is recreated.
        MiniInfoDialog.show(
            MiniInfoDialog.Config(
                null,
                false,
                null, dialogResources.headline,
                null, dialogResources.body,
                dialogResources.positiveButtonLabel,
                dialogResources.negativeButtonLabel,
            ),
            this
        )
    }

    /**
     * Resolves the [ErrorListener] through the [MiniNavListenerProvider] of the owning activity.
     */
    override fun createListener(): ErrorListener? {
        val fragmentClass = this::class
        // If the provider is not a MiniNavListenerProvider, the cast fails, and the provider is
        // fetched a second time only to put its class name in the thrown message.
        val navListenerProvider = try {
            (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null) as MiniNavListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null)!!.javaClass.canonicalName +
                    ") " + "returned by the MiniFragmentOwner needs to be a subclass of " +
                    MiniNavListenerProvider::class.java.canonicalName + '.',
                e
            )
        }
        // The cast allows null, and the click handlers call listener through safe calls, so a
        // missing listener makes them do nothing.
        return navListenerProvider.getListener(ErrorListener::class) as ErrorListener?
    }

    override fun createListener(tag: String?): MiniInfoDialog.ButtonListener? {
        return object : MiniInfoDialog.ButtonListener {
            override fun onNegativeClick(dialogFragment: MiniInfoDialog, tag: String?) {
                // Dialing happens only for ACTION and RETRY dialog types; for those, a null
                // phoneNumber throws IllegalArgumentException instead.
                val dialogType = AddMiniErrorDialogMapper.toDialogType(config.error)
                when (dialogType) {
                    DialogType.ACTION, DialogType.RETRY -> dialPhoneNumber(
                        requireContext(),
                        requireNotNull(config.phoneNumber) { "Mini Throw if null. " }
                    )
                    else -> Unit
                }
            }

            override fun onPositiveClick(dialogFragment: MiniInfoDialog, tag: String?) {
                // Errors are split into retry, action and failure groups, each sent to its own
                // callback with the vehicle id; any error not listed is ignored.
                when (config.error) {
                    AddMiniError.MATCHING_KEY_DETECTION_ERROR,
                    AddMiniError.MATCHING_MODULE_NOT_ACTIVATED_TRIGGERED,
                    AddMiniError.MATCHING_CONTRACT_FAILED,
                    AddMiniError.DEMATCHING_FAILED_CSM_DEACTIVATION_FAILED,
                    AddMiniError.DEMATCHING_FAILED_ACTIVE_TRIP_EXISTS,
                    AddMiniError.MATCHING_MODULE_NOT_ACTIVATED_TRIGGER_FAILED,
                    AddMiniError.MATCHING_FLEET_ERROR -> {
                        listener?.onRetryError(
                            this@AddMiniErrorDialogHolderFragment,
                            config.vehicleId,
                            config.error
                        )
                    }
                    AddMiniError.MATCHING_VIN_INVALID,
                    AddMiniError.MATCHING_ALREADY_COUPLED,
                    AddMiniError.DEMATCHING_FAILED_REFLEETING_FAILED_DURING_UNMATCHING,
                    AddMiniError.DEMATCHING_FAILED_REFLEETING_FAILED_DURING_PREPMATCHING,
                    AddMiniError.DEMATCHING_FAILED_OWNER_REMOVAL_FAILED,
                    AddMiniError.DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_UNMATCHING,
                    AddMiniError.DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_PREPMATCHING -> {
                        listener?.onActionError(
                            this@AddMiniErrorDialogHolderFragment,
                            config.vehicleId,
                            config.error
                        )
                    }
                    AddMiniError.DEMATCHING_FAILED_REFLEETING_FAILED,
                    AddMiniError.MATCHING_NOT_PART_OF_OPERATIONAL_FLEET,
                    AddMiniError.DEMATCHING_FAILED_REFLEETING_FAILED_DURING_MATCHING -> {
                        listener?.onFailureError(
                            this@AddMiniErrorDialogHolderFragment,
                            config.vehicleId,
                            config.error
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * phoneNumber is read only when the negative button is pressed for an ACTION or RETRY dialog
     * type, and it must be non-null in that case.
     */
    @Parcelize
    data class AddMiniErrorDialogHolderFragmentConfig(
        val vehicleId: String,
        val error: AddMiniError,
        val phoneNumber: String?,
    ) : Parcelable

    /**
     * Each callback does nothing by default, so implementers override only the outcomes they
     * handle.
     */
    abstract class ErrorListener : Availability {
        open fun onActionError(fragment: Fragment, vehicleId: String, error: AddMiniError) = Unit
        open fun onRetryError(fragment: Fragment, vehicleId: String, error: AddMiniError) = Unit
        open fun onFailureError(fragment: Fragment, vehicleId: String, error: AddMiniError) = Unit
    }

    companion object {

        /**
         * Besides the config, the arguments set the back-navigation flag to false.
         */
        fun newInstance(
            config: AddMiniErrorDialogHolderFragmentConfig
        ): AddMiniErrorDialogHolderFragment {
            return AddMiniErrorDialogHolderFragment().apply {
                arguments = bundleOf(
                    "args::AddMiniErrorDialogHolder::config" to config,
                    "arg::MiniFragmentSupportsBackNavigation" to false
                )
            }
        }
    }
}
