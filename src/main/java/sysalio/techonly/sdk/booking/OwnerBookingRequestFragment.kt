/*
 * Shows a pending booking request, or a request to extend a booking, so the vehicle owner can
 * accept or decline it. The caller builds the fragment with newInstance, which packs the booking
 * into the arguments. onCreate reads the booking back, and onViewCreated binds the views, fills
 * them from that booking and then starts observing the view model. Accept goes to the view model's
 * confirmBooking. Decline, back navigation and booking changes are passed to a listener that the
 * hosting activity supplies. The public picasso field must be assigned before the view is created,
 * because populateViews reads it.
 */
package sysalio.techonly.sdk.booking

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import sysalio.techonly.sdk.circle.CircleTransformation
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.helpers.DateUtil
import sysalio.techonly.sdk.helpers.getClassTag
import sysalio.techonly.sdk.helpers.hide
import sysalio.techonly.sdk.helpers.show
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.minisharing.loadImage
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.snackbar.CustomSnackbar
import sysalio.techonly.sdk.vehicleui.ImageLoader
import com.sysalio.minisharing.R
import com.garvevik.minisharing.businesslayer.model.BookingStatus
import com.garvevik.minisharing.businesslayer.model.DriverStatus
import com.garvevik.minisharing.businesslayer.model.MiniBooking
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.squareup.picasso.Picasso
import kotlin.reflect.KClass

class OwnerBookingRequestFragment : BaseMiniFragment<BookingViewModel, OwnerBookingRequestFragment.OwnerBookingRequestListener>() {
    /**
     * Assigned in onCreate from the arguments, so it can only be read after onCreate has run.
     */
    private lateinit var config: OwnerBookingRequestConfig

    /**
     * Used for the customer's avatar in populateViews; if nothing has assigned it by then, that
     * access throws.
     */
    lateinit var picasso: Picasso
    /**
     * Built in onViewCreated before populateViews and observeViewModel, both of which read its
     * views.
     */
    private lateinit var viewStore: OwnerBookingRequestViews

    /**
     * Both callbacks do nothing by default, so an implementation overrides only what it handles;
     * isAvailable comes from Availability and controls isActive and back navigation.
     */
    abstract class OwnerBookingRequestListener : Availability {
        open fun onBookingChanged() {
        }

        open fun onDeclineClicked() {
        }
    }

    companion object {
        private val TAG = OwnerBookingRequestFragment::class.getClassTag()

        /**
         * The config key must match the one onCreate reads, and the second entry marks the
         * fragment as supporting back navigation.
         */
        fun newInstance(config: OwnerBookingRequestConfig) = OwnerBookingRequestFragment().also { fragment ->
            fragment.arguments = bundleOf(
                "args::OwnerBookingRequest::config" to config,
                "arg::MiniFragmentSupportsBackNavigation" to true
            )
        }

        fun getTag() = TAG
    }

    override val viewModelClass: KClass<BookingViewModel> get() = BookingViewModel::class

    /**
     * With no listener the fragment reports itself as inactive.
     */
    override fun isActive(): Boolean =
        listener?.isAvailable() ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a config there is no booking to show, so creation fails at once instead of at
        // first use.
        config = arguments?.getParcelable<OwnerBookingRequestConfig>("args::OwnerBookingRequest::config")
            ?: throw IllegalArgumentException("Mini Throw if null. ")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.app_mini_owner_booking_request_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewStore = OwnerBookingRequestViews(view)
        populateViews()
        observeViewModel()
    }

    override fun createListener(): OwnerBookingRequestListener {
        val fragmentClass = this::class

        // The hosting activity hands out the provider that creates this fragment's listener
        fun castToProvider(): NavigationListenerProvider = try {
            (activity as MiniFragmentOwner).newFragmentComponent(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            val exceptionMsg = (StringBuilder())
                .append("The MiniNavListenerProvider ")
                .append("(i.e. ")
                .append((activity as MiniFragmentOwner).newFragmentComponent(fragmentClass, null).javaClass.canonicalName)
                .append(") ")
                .append("returned by the MiniFragmentOwner needs to be a subclass of ")
                .append(NavigationListenerProvider::class.java.canonicalName)
                .append('.')
                .toString()
            throw RuntimeException(exceptionMsg, e)
        }

        return castToProvider().getNavigationListener(OwnerBookingRequestListener::class, null)
    }

    private fun observeViewModel() {
        // Only the listener is told; the views keep showing config.booking and are not filled
        // again.
        viewModel.booking.observe(viewLifecycleOwner, Observer {
            listener?.onBookingChanged()
        })
        viewModel.errors.observe(viewLifecycleOwner, Observer { throwableResEvent ->
            throwableResEvent.getContentIfNotHandled()?.let {
                val snackbar = CustomSnackbar.make(requireView(), CustomSnackbar.Duration.LENGTH_SHORT)
                snackbar.setTextResId(R.string.mmt_core_module_unknown_network_error)
                snackbar.show()
            }
        })
        viewModel.loading.observe(viewLifecycleOwner, Observer { isLoading ->
            viewStore.acceptButton.isEnabled = !isLoading
            viewStore.declineButton.isEnabled = !isLoading
            if (isLoading) viewStore.loadingIndicator.show()
            else viewStore.loadingIndicator.hide()
        })
    }

    private fun populateViews() {
        val booking = config.booking
        val driver = booking.customer

        setupBackNavigation(viewStore.toolbar, R.drawable.ic_arrow_back) { listener?.isAvailable() }
        // The flag is true only for EXTENSION_REQUESTED, so the same button confirms either a new
        // booking or an extension of one.
        viewStore.acceptButton.setOnClickListener { viewModel.confirmBooking(config.booking.id, config.booking.status == BookingStatus.EXTENSION_REQUESTED) }
        viewStore.declineButton.setOnClickListener { listener?.onDeclineClicked() }

        // A booking with no customer or user shows an empty name instead of failing.
        viewStore.driverName.setText(driver?.user?.name.orEmpty())

        // Each status gets its own label; for example ACTIVE shows the "peer" text and PENDING the
        // "invited" text, while UNKNOWN or a missing customer or user gives null, which hides the
        // status view.
        when (driver?.user?.status) {
            DriverStatus.VIP -> getString(R.string.app_mini_driver_detail_label_status_vip)
            DriverStatus.ACTIVE -> getString(R.string.app_mini_driver_detail_label_status_peer)
            DriverStatus.PENDING -> getString(R.string.app_mini_driver_detail_label_status_invited)
            DriverStatus.UNKNOWN, null -> null
        }?.let { viewStore.driverStatus.setText(it) } ?: viewStore.driverStatus.hide()

        viewStore.requestedCarName.setText(booking.vehicle?.vehicleDescription.orEmpty())
        // The placeholder drawable is used for the car image, and the success or failure of the
        // load is only logged through ImageLoadLogger.
        loadImage(
            viewStore.requestedCarImage,
            config.booking.vehicle?.imageUrl,
            R.drawable.ic_car_placeholder,
            ImageLoadLogger
        )
        // The avatar is loaded through the assigned picasso instance and cropped to a circle.
        ImageLoader.loadImageWithPicasso(
            viewStore.avatarImage,
            picasso,
            booking.customer?.user?.imageUrl,
            R.drawable.app_mini_profile_image_placeholder,
            CircleTransformation()
        )

        // Shows the range as "start - end", with both ends formatted as month, day and time.
        viewStore.bookedTimeText.setText(
            DateUtil.formatDate(booking.startsAt, DateUtil.DateFormatType.MONTH_DAY_TIME) +
                " - " +
                DateUtil.formatDate(booking.endsAt, DateUtil.DateFormatType.MONTH_DAY_TIME)
        )

        // Any status other than these two leaves the title, label and extension group as the
        // layout defines them.
        when (config.booking.status) {
            BookingStatus.REQUESTED -> {
                viewStore.toolbar.setTitle(getString(R.string.app_mini_booking_request_label_title))
                viewStore.bookedTimeLabel.setText(R.string.app_mini_booking_summary_label_booked_time)
                viewStore.extensionViewsGroup.hide()
            }
            // For an extension, the first time row shows the original period and the extension row
            // shows the requested new end, changedEndsAt.
            BookingStatus.EXTENSION_REQUESTED -> {
                viewStore.toolbar.setTitle(getString(R.string.app_mini_booking_request_label_extension_title))
                viewStore.bookedTimeLabel.setText(R.string.app_mini_booking_request_label_extension_original_time)
                viewStore.extensionViewsGroup.show()
                viewStore.extensionTimeText.setText(DateUtil.formatDate(booking.changedEndsAt, DateUtil.DateFormatType.MONTH_DAY_TIME))
            }
            else -> {
            }
        }
    }

    /**
     * Only the booking is parcelled: writeToParcel writes it with MiniBooking's own format and
     * ConfigCreator reads it back with MiniBooking.CREATOR, so the two must stay in step.
     */
    class OwnerBookingRequestConfig(val booking: MiniBooking) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            booking.writeToParcel(parcel, 0)
        }

        class ConfigCreator : Parcelable.Creator<OwnerBookingRequestConfig> {
            override fun createFromParcel(parcel: Parcel): OwnerBookingRequestConfig {
                return OwnerBookingRequestConfig(MiniBooking.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<OwnerBookingRequestConfig?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<OwnerBookingRequestConfig> = ConfigCreator()
        }
    }

    /**
     * Looks up each view once per created view; a view id missing from the layout fails here with
     * a null-pointer exception rather than later.
     */
    private class OwnerBookingRequestViews(rootView: View) {
        val loadingIndicator = rootView.findViewById<MiniCircularLoadingIndicator>(R.id.app_mini_owner_scheduled_booking_loading_indicator)!!

        val toolbar = rootView.findViewById<Toolbar>(R.id.app_mini_owner_scheduled_booking_screen_toolbar)!!
        val avatarImage = rootView.findViewById<ImageView>(R.id.app_mini_owner_scheduled_booking_avatar_image)!!
        val driverName = rootView.findViewById<TextView>(R.id.app_mini_owner_scheduled_booking_driver_name)!!
        val driverStatus = rootView.findViewById<TextView>(R.id.app_mini_owner_scheduled_booking_driver_status)!!
        val requestedCarName = rootView.findViewById<TextView>(R.id.app_mini_owner_scheduled_booking_req_car_name)!!
        val requestedCarImage = rootView.findViewById<ImageView>(R.id.app_mini_owner_scheduled_booking_req_car_image)!!
        val bookedTimeText = rootView.findViewById<TextView>(R.id.app_mini_owner_scheduled_booking_booked_time_text)!!
        val bookedTimeLabel = rootView.findViewById<TextView>(R.id.app_mini_owner_scheduled_booking_booked_time_label)!!
        val extensionTimeText = rootView.findViewById<TextView>(R.id.app_mini_owner_scheduled_booking_booked_time_extension_text)!!
        val extensionViewsGroup = rootView.findViewById<View>(R.id.app_mini_owner_scheduled_booking_booked_time_extension_views_group)!!
        val acceptButton = rootView.findViewById<View>(R.id.app_mini_owner_scheduled_booking_accept_button)!!
        val declineButton = rootView.findViewById<View>(R.id.app_mini_owner_scheduled_booking_decline_button)!!
    }

}
