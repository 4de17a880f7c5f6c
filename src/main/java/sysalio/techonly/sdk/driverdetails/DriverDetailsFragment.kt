/*
 * Shows a detail screen for one driver of a vehicle. The driver and vehicle id arrive as a
 * parcelable config in the fragment arguments, are read in onCreate and passed to the view model
 * in onViewCreated. Each driver emission from the view model goes through populateAdapter, which
 * builds one list row per RowType, skipping rows that have no data. Row clicks open SMS or the
 * dialer, or send the VIP checkbox state to the view model, and the toolbar remove item opens a
 * confirmation dialog whose positive button starts deletion. Loading, error and result streams
 * from the view model drive the loading indicator, dialogs, snackbars and the navigation listener.
 */
package sysalio.techonly.sdk.driverdetails

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import sysalio.techonly.sdk.compat.BundleBuilder
import sysalio.techonly.sdk.datepicker.MiniInfoDialog
import sysalio.techonly.sdk.itemdecoration.ItemSpacing
import sysalio.techonly.sdk.itemdecoration.SpacingItemDecoration
import sysalio.techonly.sdk.drawable2.Event2
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory
import sysalio.techonly.sdk.driverdetails2.DriverDetailsAdapter
import sysalio.techonly.sdk.driverdetails2.VipToggleViewHolder
import sysalio.techonly.sdk.errors2.ResponseHeadersException
import sysalio.techonly.sdk.helpers.dialPhoneNumber
import sysalio.techonly.sdk.helpers.getClassTag
import sysalio.techonly.sdk.helpers.openSms
import sysalio.techonly.sdk.logging.Logger
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.snackbar.CustomSnackbar
import com.sysalio.minisharing.R
import com.google.android.material.checkbox.MaterialCheckBox
import com.garvevik.minisharing.businesslayer.model.DriverStatus
import com.garvevik.minisharing.businesslayer.model.VehicleDriver
import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * Display more detailed information about a currently active or invited driver
 */
class DriverDetailsFragment :
        BaseMiniFragment<VehicleDriverViewModel, DriverDetailsFragment.DriverDetailsCallbacks>(),
        MiniInfoDialog.ListenerProvider {

    /**
     * Rebuilt in every onViewCreated so it always points at the current view hierarchy; reading it
     * before then throws because it is lateinit.
     */
    private lateinit var viewStore: ViewStore
    /**
     * Set in onCreate, which runs before onViewCreated reads config.driver and config.vehicleId.
     */
    private lateinit var config: DriverDetailsConfig
    /**
     * Created in setUpViews; populateAdapter depends on it, which holds because observeViewModel
     * is only called after setUpViews.
     */
    private lateinit var adapter: DriverDetailsAdapter
    /**
     * setUpViews hands this to the adapter, so it has to be injected before the view is created.
     */
    @Inject
    lateinit var picasso: Picasso

    /**
     * Implemented by the listener returned from createListener(); the empty open bodies let an
     * implementer override only the callbacks it needs.
     */
    abstract class DriverDetailsCallbacks : Availability {
        open fun onEmailAvailable(driverEmail: String) {

        }

        open fun onDriverDeleted() {

        }
    }

    /**
     * Written as the driver first and then the vehicle id, and DriverDetailsConfigCreator reads
     * them back in that same order, so a change to one side must be mirrored on the other.
     */
    class DriverDetailsConfig(val driver: VehicleDriver,
                              val vehicleId: String) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = DriverDetailsConfigCreator()
        }

        class DriverDetailsConfigCreator : Parcelable.Creator<DriverDetailsConfig> {
            /**
             * The !! cannot fail for parcels written by writeToParcel, because vehicleId is a
             * non-null String.
             */
            override fun createFromParcel(parcel: Parcel) =
                    DriverDetailsConfig(VehicleDriver.CREATOR.createFromParcel(parcel) as VehicleDriver,
                                        parcel.readString()!!)

            override fun newArray(size: Int): Array<DriverDetailsConfig?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            driver.writeToParcel(dest, 0)
            dest.writeString(vehicleId)
        }
    }

    /**
     * Looks each of the three views up once per created view instead of on every use.
     */
    private class ViewStore(rootView: View) {
        val toolbar: Toolbar = rootView.findViewById(R.id.app_mini_driver_details_screen_toolbar)
        val loadingIndicator: MiniCircularLoadingIndicator =
                rootView.findViewById(R.id.app_mini_driver_details_screen_loading_indicator)
        val recycler: RecyclerView =
                rootView.findViewById(R.id.app_mini_driver_details_screen_recycler)
    }

    override val viewModelClass: KClass<VehicleDriverViewModel> = VehicleDriverViewModel::class

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalArgumentException when the fragment was built without newInstance, so a
        // missing config fails at creation rather than later in onViewCreated.
        config = requireNotNull(arguments?.getParcelable<DriverDetailsConfig>(DriverDetailsFactory.ARG_DRIVER_DETAILS_CONFIG)) {
            "Mini Throw if null. "
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.app_mini_driver_details_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and the adapter are set up before setDriver and the observers, so the first driver
        // emission already finds the adapter assigned.
        viewStore = ViewStore(view)
        setUpViews()

        val driver = config.driver
        viewModel.setDriver(driver, config.vehicleId)

        observeViewModel()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setUpViews() {
        setupBackNavigation(viewStore.toolbar, R.drawable.ic_arrow_back) { listener?.isAvailable() }
        // The listener returns true for every menu item, so clicks on other ids are consumed
        // without action.
        viewStore.toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.app_mini_driver_details_option_remove_driver) {
                // The dialog tag is passed back to the listener from createListener(identifier),
                // which deletes only when the tag equals TAG_CONFIRM_DELETE_DRIVER_DIALOG.
                MiniInfoDialog.show(
                        MiniInfoDialog.Config(TAG_CONFIRM_DELETE_DRIVER_DIALOG,
                                              true,
                                              R.string.app_mini_remove_driver_label_title_android, null,
                                              R.string.app_mini_remove_driver_label_subtitle, null,
                                              R.string.app_mini_remove_driver_button_remove,
                                              R.string.app_mini_remove_driver_button_cancel), this)
            }
            true
        }
        adapter = DriverDetailsAdapter(picasso)
        viewStore.recycler.adapter = adapter
        val defaultMargin = resources.getDimensionPixelSize(R.dimen.margin_default)
        val mediumMargin = resources.getDimensionPixelSize(R.dimen.margin_vertical_medium)
        // The three spacings differ only in top and right margins: topDetailSpacing uses a default
        // top and medium right, defaultSpacing a medium top and default right, and vipSpacing a
        // medium top and medium right.
        val topDetailSpacing = ItemSpacing(top = defaultMargin,
                                           left = defaultMargin,
                                           right = mediumMargin,
                                           bottom = defaultMargin)
        val defaultSpacing = ItemSpacing(top = mediumMargin,
                                         left = defaultMargin,
                                         right = defaultMargin,
                                         bottom = defaultMargin)
        val vipSpacing = ItemSpacing(top = mediumMargin,
                                     left = defaultMargin,
                                     right = mediumMargin,
                                     bottom = defaultMargin)
        viewStore.recycler.addItemDecoration(
                SpacingItemDecoration(topDetailSpacing,
                                      defaultSpacing,
                                      vipSpacing))

        adapter.itemClickListener = { listItem, position, clickArea ->
            when (listItem.getDataType()) {
                RowType.PHONE_NUMBER -> {
                    listItem.getDataType()
                    // The number is read from viewModel.currentDriver rather than from the clicked
                    // row; when it is null, the click does nothing.
                    val phoneNumber = viewModel.currentDriver?.user?.phoneNumber
                    phoneNumber?.let {
                        requireContext().let { context ->
                            when (clickArea) {
                                // Only RIGHT_1 opens SMS; any other click area dials the number.
                                ClickArea.RIGHT_1 -> context.openSms(it)
                                else -> context.dialPhoneNumber(it)
                            }
                        }
                    }
                }
                RowType.SET_AS_VIP -> {
                    // The value sent is the checkbox state at click time, read from the bound
                    // holder; if the row has no holder or it is not a VipToggleViewHolder, the
                    // chain ends in null and nothing is sent.
                    viewStore.recycler.findViewHolderForAdapterPosition(position)
                            ?.let { it as? VipToggleViewHolder }
                            ?.checkBox
                            ?.let { switch -> viewModel.setDriverVip(switch.isChecked) }
                }
                else -> {
                    // AVATAR and EMAIL rows land here and are only logged.
                    Logger.forTag(TAG).log("Clicked item of type ${listItem.getDataType()}. Click ignored")
                }
            }
        }
    }


    private fun observeViewModel() {
        viewModel.vipSuccess.observe(viewLifecycleOwner, { event2 : Event2<Boolean> ->
            event2.getContentIfNotHandled()?.let {
                listener?.onDriverDeleted()
            }

        })

        // Every emission rebuilds and replaces the whole list.
        viewModel.driver.observe(viewLifecycleOwner, { driver ->
            populateAdapter(driver)
        })

        viewModel.deleteSuccess.observe(viewLifecycleOwner, Observer { event2 ->
            event2.getContentIfNotHandled()?.let {
                listener?.onEmailAvailable(viewModel.currentDriver?.user?.email
                        ?: throw IllegalArgumentException("Mini Throw if null. "))
            }
        })

        // A failed delete carrying ResponseHeadersException with ACTIVE_TRIP_EXISTS gets an
        // explanatory dialog; every other error, including a delete that failed for another
        // reason, gets the generic network snackbar.
        viewModel.errors.observe(viewLifecycleOwner) { event2: Event2<VehicleDriverViewModel.DriverResult> ->
            val result: VehicleDriverViewModel.DriverResult? = event2.getContentIfNotHandled()
            if (result != null) {
                val error = result.error
                if (result is VehicleDriverViewModel.DriverResult.DeleteDriver &&
                        error is ResponseHeadersException &&
                        error.errorCode == MiniServerErrorCode.ACTIVE_TRIP_EXISTS) {
                    // This tag differs from TAG_CONFIRM_DELETE_DRIVER_DIALOG, so pressing its OK
                    // button does not trigger deletion in the listener from
                    // createListener(identifier).
                    MiniInfoDialog.show(
                            MiniInfoDialog.Config("can't_delete_driver_has_active_trip_dialog",
                                                  true,
                                                  R.string.generic_label_error_title, null,
                                                  R.string.PEER_HAS_ACTIVE_TRIP, null,
                                                  R.string.mmt_core_generic_text_ok,
                                                  null), this)
                } else {
                    CustomSnackbar.make(
                            requireView(),
                            CustomSnackbar.Duration.LENGTH_SHORT
                    ).apply {
                        setTextResId(R.string.mmt_core_module_unknown_network_error)
                        show()
                    }
                }
            }
        }

        viewModel.loading.observe(viewLifecycleOwner, { isLoading ->
            val vipCheckbox: MaterialCheckBox? = view?.findViewById(R.id.app_mini_driver_details_screen_toggle_vip_driver_layout_checkbox)
            if (isLoading) {
                vipCheckbox?.isEnabled = false
                viewStore.recycler.isEnabled = false
                viewStore.loadingIndicator.show()
            } else {
                vipCheckbox?.isEnabled = true
                viewStore.recycler.isEnabled = true
                viewStore.loadingIndicator.hide()
            }
        })
    }

    /**
     * populateAdapter walks values() in declaration order, so this order is the row order on
     * screen.
     */
    enum class RowType { AVATAR, PHONE_NUMBER, EMAIL, SET_AS_VIP }



    /**
     * Example: a driver with no phone number but an email yields AVATAR, EMAIL and SET_AS_VIP, so
     * three rows, because createRow returns null for PHONE_NUMBER and filterNotNull drops it.
     */
    private fun populateAdapter(driver: VehicleDriver): Boolean {
        val newList = mutableListOf<DriverDetailsAdapter.ListItem>()
        RowType.values().map {
            val row = createRow(driver, it)
            row
        }.filterNotNull().forEach {
            newList.add(it)
        }
        adapter.setItems(newList)
        return false
    }

    /**
     * Returns null only for PHONE_NUMBER and EMAIL when the driver has no value for that field;
     * AVATAR and SET_AS_VIP always produce a row.
     */
    private fun createRow(driver: VehicleDriver, rowType: RowType): DriverDetailsAdapter.ListItem? =
            when (rowType) {
                RowType.AVATAR -> {
                    val avatarUrl = driver.user.imageUrl
                    val name = driver.user.name
                    // Used as an expression with no else branch, so this when must cover every
                    // DriverStatus; a new status will not compile until it gets a branch here.
                    // UNKNOWN leaves the avatar row without a subtitle.
                    val subTitle = when (driver.user.status) {
                        DriverStatus.VIP -> getString(R.string.app_mini_driver_detail_label_status_vip)
                        DriverStatus.ACTIVE -> getString(R.string.app_mini_driver_detail_label_status_peer)
                        DriverStatus.PENDING -> getString(R.string.app_mini_driver_detail_label_status_invited)
                        DriverStatus.UNKNOWN -> null
                    }
                    DriverDetailsAdapter.ListItem.Avatar(avatarUrl, name, subTitle, rowType)
                }
                RowType.PHONE_NUMBER -> {
                    driver.user.phoneNumber?.let { phoneNumber ->
                        DriverDetailsAdapter.ListItem.Standard(R.drawable.ic_account_circled,
                                                              getString(R.string.app_mini_driver_detail_label_contact),
                                                              phoneNumber,
                                                              R.drawable.mmt_ic_chat,
                                                              R.drawable.app_mini_ic_phone,
                                                              rowType)
                    }
                }
                RowType.EMAIL -> {
                    driver.user.email?.let { email ->
                        DriverDetailsAdapter.ListItem.Standard(R.drawable.app_mini_ic_email,
                                                              getString(R.string.app_mini_driver_detail_label_email),
                                                              email,
                                                              null, null, rowType)
                    }
                }
                RowType.SET_AS_VIP -> {
                    // The toggle starts from driver.isVip; later changes go through setDriverVip
                    // in the click listener.
                    DriverDetailsAdapter.ListItem.SetAsVip(driver.isVip, rowType)
                }
            }

    /**
     * Asks the hosting activity, as a ScreenComponentFactory, for this fragment's component and
     * expects it to be a NavigationListenerProvider; otherwise it rethrows, calling
     * newFragmentComponent a second time only to name the returned class in the message.
     */
    override fun createListener(): DriverDetailsCallbacks {
        val fragmentClass = this::class
        val provider = try {
            (activity as ScreenComponentFactory).newFragmentComponent(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException("The MiniNavListenerProvider (i.e. " +
                    "${(activity as ScreenComponentFactory).newFragmentComponent(fragmentClass, null).javaClass.canonicalName}) " +
                    "returned by the MiniFragmentOwner needs to be a subclass of " +
                    "${NavigationListenerProvider::class.java.canonicalName}.", e)
        }
        return provider.getNavigationListener(DriverDetailsCallbacks::class, null)
    }

    /**
     * Named DriverDetailsFactory, which is why onCreate reads the key as
     * DriverDetailsFactory.ARG_DRIVER_DETAILS_CONFIG.
     */
    companion object DriverDetailsFactory {
        private const val ARG_DRIVER_DETAILS_CONFIG = "args::DriverDetails::config"
        private const val TAG_CONFIRM_DELETE_DRIVER_DIALOG = "confirm delete driver dialog"
        private val TAG = getClassTag(DriverDetailsFragment::class)

        fun newInstance(driverDetailsConfig: DriverDetailsConfig): DriverDetailsFragment {
            val fragment = DriverDetailsFragment()
            // Stores the config under the key onCreate requires, together with a literal flag
            // entry under a separate key.
            fragment.arguments = BundleBuilder.build(
                    ARG_DRIVER_DETAILS_CONFIG to driverDetailsConfig,
                    "arg::MiniFragmentSupportsBackNavigation" to true
            )
            return fragment
        }
    }

    /**
     * Returns the same listener for every identifier; the tag is checked at click time, and only
     * the positive button is handled.
     */
    override fun createListener(identifier: String?): MiniInfoDialog.ButtonListener {
        return object : MiniInfoDialog.ButtonListener {
            override fun onPositiveClick(dialogFragment: MiniInfoDialog, identifier: String?) {
                if (identifier == TAG_CONFIRM_DELETE_DRIVER_DIALOG) {
                    viewModel.deleteDriver()
                }
            }
        }
    }

    /**
     * The click listener tests only RIGHT_1, so RIGHT_2 falls through to dialing.
     */
    enum class ClickArea {
        RIGHT_1, RIGHT_2
    }


}
