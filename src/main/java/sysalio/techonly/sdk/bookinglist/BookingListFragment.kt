/*
 * Shows the bookings picked by a BookingConfig in a pull-to-refresh list and passes taps on to a
 * navigation listener. newInstance stores the config in the fragment arguments, and onCreate reads
 * it back through fromBundle and hands its time zone and ordering to the view model. onViewCreated
 * builds the views, observes items, loading state and load errors, then asks the view model for
 * bookings with the configured statuses. Swipes and refresh() repeat that same request, and a
 * GeneralFailure result opens an info dialog whose buttons get no listener.
 */
package sysalio.techonly.sdk.bookinglist

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import sysalio.techonly.sdk.bookings.BookingPage
import sysalio.techonly.sdk.datepicker.MiniInfoDialog
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory
import sysalio.techonly.sdk.emptyview.EmptyViewObserver
import sysalio.techonly.sdk.helpers.ObjectIdentity
import sysalio.techonly.sdk.helpers.getClassTag
import sysalio.techonly.sdk.itemdecoration.ItemSpacing
import sysalio.techonly.sdk.itemdecoration.SpacingItemDecoration
import sysalio.techonly.sdk.logging.Logger
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.compat.b
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import com.sysalio.minisharing.R
import com.garvevik.minisharing.businesslayer.model.BookingStatus
import com.garvevik.minisharing.businesslayer.model.MiniBooking
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import kotlinx.android.parcel.Parcelize
import java.util.TimeZone

/**
 * Shows a list of bookings.
 *
 * Configure component to list specific kind of booking by [BookingConfig] that should be passed to [Factory].
 *
 **/
class BookingListFragment :
    BaseMiniFragment<BookingListViewModel, BookingListFragment.Listener>(), MiniInfoDialog.ListenerProvider {
    /**
     * Set in onViewCreated, together with adapter and emptyListObserver; reading any of them
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewStore: ViewStore
    private lateinit var adapter: BookingListAdapter
    private lateinit var emptyListObserver: EmptyViewObserver

    /**
     * Set in onCreate from the arguments, so refresh() and every view step depend on onCreate
     * having run first.
     */
    private lateinit var config: BookingConfig
    override val viewModelClass = BookingListViewModel::class

    /**
     * Reports inactive when no listener exists, and also when the listener keeps the default
     * isAvailable, which returns false.
     */
    override fun isActive(): Boolean =
        listener?.isAvailable() ?: false

    /**
     * Every callback has a default, so a navigation listener overrides only what it needs;
     * onBookingSelected does nothing unless overridden.
     */
    abstract class Listener : Availability {
        override fun isAvailable(): Boolean =
            false

        open fun onBookingSelected(booking: MiniBooking, type: BookingPage) {}
    }

    /**
     * The activity must implement ScreenComponentFactory, and the component it returns must be a
     * NavigationListenerProvider. Otherwise the cast fails and is rethrown with the actual class
     * name.
     */
    override fun createListener(): Listener {
        val fragmentClass = BookingListFragment::class
        // The owning activity hands out the navigation listener provider for this fragment.
        val listenerProvider = try {
            (activity as ScreenComponentFactory).newFragmentComponent(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    "${(activity as ScreenComponentFactory).newFragmentComponent(fragmentClass, null).javaClass.canonicalName}) " +
                    "returned by the MiniFragmentOwner needs to be a subclass of " +
                    "${NavigationListenerProvider::class.java.canonicalName}.",
                e
            )
        }
        // The provider's listener is cast to Listener, so a provider that returns another type
        // fails here with ClassCastException.
        return listenerProvider.getNavigationListener(Listener::class, null) as Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalArgumentException when the arguments lack a BookingConfig, so the fragment
        // has to be created through newInstance.
        config = Factory.fromBundle(arguments)
        // The time zone and ordering go to the view model before any refresh is asked for.
        viewModel.configure(config.timeZone, config.ordering, config.orderBy)

        Logger.tag(TAG).debug(
            "BookingListFragment#${config.identifier}, onCreate." +
                " ViewModel: ${ObjectIdentity.identityOf(viewModel)}"
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_booking_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.tag(TAG).debug("${config.identifier} onViewCreated")
        viewStore = ViewStore(view)
        // The adapter has to exist before observeViewModel, because the items observer calls
        // adapter.setItems. The first refresh comes last, once all observers are attached.
        setupRecyclerView()
        setupSubtitle()
        setupSwipeRefresh()
        observeViewModel()
        viewModel.refreshBookings(config.statusList)
        Logger.tag(TAG).debug("${config.identifier} onViewCreated end")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Wrap up all view objects.
     */
    private class ViewStore(private val rootView: View) {
        /**
         * Each view is looked up on first access and then cached. A new ViewStore is built for
         * each created view, so no lookup reaches a discarded layout.
         */
        val subtitleLabel: TextView by lazy { rootView.findViewById<TextView>(R.id.app_mmt_booking_list_screen_subtitle_label) }
        val emptyImage: View by lazy { rootView.findViewById<ImageView>(R.id.app_mmt_booking_list_screen_empty_image) }
        val itemsRecycler: RecyclerView by lazy { rootView.findViewById<RecyclerView>(R.id.app_mmt_booking_list_screen_items_recycler) }
        val swipeRefresh: SwipeRefreshLayout by lazy { rootView.findViewById<SwipeRefreshLayout>(R.id.app_mmt_booking_list_screen_swipe_refresh_layout) }
        val loadingIndicator: MiniCircularLoadingIndicator by lazy { rootView.findViewById<MiniCircularLoadingIndicator>(R.id.app_mmt_booking_list_loading_indicator) }
    }

    /**
     * Error message shown in InfoDialog if error occurs when fetching data.
     *
     * @param [error] the error data containing the error type.
     */
    private fun showError(error: BookingListViewModel.BookingLoadResult) {
        // Only GeneralFailure opens a dialog; other result kinds show nothing. The fragment passes
        // itself as listener provider, and its createListener returns null, so the OK button has
        // no callback.
        when (error) {
            is BookingListViewModel.BookingLoadResult.GeneralFailure -> MiniInfoDialog.show(
                MiniInfoDialog.Config(
                    null,
                    true,
                    null, null,
                    R.string.mmt_core_module_unknown_network_error, null,
                    R.string.mmt_usermodule_confirmation_ok,
                    null
                ),
                this
            )
        }
    }

    private fun setupSwipeRefresh() {
        viewStore.swipeRefresh.setOnRefreshListener {
            Logger.tag(TAG).debug("${config.identifier} swipeRefresh onRefresh")
            // The swipe spinner is cleared at once, and progress is shown by loadingIndicator
            // through the loading observer instead.
            viewStore.swipeRefresh.isRefreshing = false
            viewModel.refreshBookings(config.statusList)
        }
    }

    private fun observeViewModel() {
        viewModel.bookingItems.observe(viewLifecycleOwner) {
            Logger.tag(TAG).debug(
                "BookingListFragment#${config.identifier}, received items." +
                    " ViewModel: ${ObjectIdentity.identityOf(viewModel)}"
            )
            adapter.setItems(it)
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            Logger.tag(TAG).debug(
                "BookingListFragment#${config.identifier}, loadingLiveData event." +
                    " loading:$it." +
                    " ViewModel: ${ObjectIdentity.identityOf(viewModel)}"
            )
            if (it) viewStore.loadingIndicator.show() else viewStore.loadingIndicator.hide()
        }

        viewModel.result.observe(viewLifecycleOwner) {
            // Each error is logged and shown only when getContentIfNotHandled yields content, so a
            // consumed event produces no second dialog.
            it.getContentIfNotHandled()?.let { error ->
                Logger.tag(TAG).error(
                    error.cause,
                    "BookingListFragment#${config.identifier}, error fetching bookings." +
                        " ViewModel: ${ObjectIdentity.identityOf(viewModel)}"
                )
                showError(error)
            }
        }
    }

    private fun setupSubtitle() {
        viewStore.subtitleLabel.setText(config.bookingSubHeaderResId)
    }

    private fun setupRecyclerView() {
        // Gets the recycler, the empty image, the subtitle label and both the header and
        // empty-text string ids. The adapter then takes it along with the time zone.
        emptyListObserver =
            EmptyViewObserver(
                viewStore.itemsRecycler,
                viewStore.emptyImage,
                viewStore.subtitleLabel,
                config.bookingSubHeaderResId,
                config.emptyTextResId
            )
        adapter = BookingListAdapter(config.timeZone, emptyListObserver)
        adapter.apply {
            // Map taps and item taps both report the tapped item's booking with the configured
            // page type. Nothing happens when there is no listener.
            mapClickListener = {
                listener?.onBookingSelected(it.booking, config.bookingListType)
            }
            itemClickListener = {
                listener?.onBookingSelected(it.booking, config.bookingListType)
            }
        }
        viewStore.itemsRecycler.adapter = adapter
        val sideSpacing = resources.getDimensionPixelSize(R.dimen.margin_default)
        val topSpacing = resources.getDimensionPixelSize(R.dimen.margin_vertical_medium)
        // The decoration goes on the recycler itself. The three spacings differ only in their
        // first and third arguments, each of which is either topSpacing or sideSpacing.
        val backgroundShape = viewStore.itemsRecycler
        val topShapeSpacing = ItemSpacing(sideSpacing, sideSpacing, topSpacing, sideSpacing)
        val middleShapeSpacing = ItemSpacing(topSpacing, sideSpacing, sideSpacing, sideSpacing)
        val bottomShapeSpacing = ItemSpacing(topSpacing, sideSpacing, topSpacing, sideSpacing)
        backgroundShape.addItemDecoration(
            SpacingItemDecoration(
                topShapeSpacing = topShapeSpacing,
                middleShapeSpacing = middleShapeSpacing,
                bottomShapeSpacing = bottomShapeSpacing
            )
        )
    }

    /**
     * Reload bookings.
     */
    fun refresh() {
        Logger.tag(TAG).debug("${config.identifier} refresh")
        // Uses the same status list as the first load.
        viewModel.refreshBookings(config.statusList)
    }

    /**
     * Factory object used to create the fragment and save its args
     */
    companion object Factory {
        /**
         * Used by every log line here, so each entry also carries the config identifier to tell
         * instances apart.
         */
        private val TAG = BookingListFragment::class.getClassTag()

        /**
         * Create new instance of the fragment.
         *
         * @param bookingConfig used to configure the component to booking type.
         */
        fun newInstance(bookingConfig: BookingConfig): BookingListFragment =
            BookingListFragment().apply {
                // The key here must match the one fromBundle reads.
                arguments = b.a("booking_list_fragment:arg_config" to bookingConfig)
            }

        /**
         * Get the [BookingConfig] from the fragment arguments.
         *
         * @param args fragment args.
         */
        fun fromBundle(args: Bundle?): BookingConfig {
            // A missing bundle and a missing entry both end in the same exception.
            val config = args?.getParcelable<BookingConfig>("booking_list_fragment:arg_config")
                ?: throw IllegalArgumentException("Mini Throw if null. ")
            return config
        }
    }

    /**
     * No info dialog button shown by this fragment gets a listener.
     */
    override fun createListener(identifier: String?): MiniInfoDialog.ButtonListener? {
        return null
    }

    /**
     * Parcelable objects, so the chosen sort key can travel inside BookingConfig in the arguments
     * bundle.
     */
    sealed class OrderBy : Parcelable {
        @Parcelize
        object OrderBySecondary : OrderBy()

        @Parcelize
        object OrderByPrimary : OrderBy()
    }

    /**
     * Parcelable for the same reason as OrderBy; the view model receives the chosen direction in
     * onCreate.
     */
    sealed class Ordering : Parcelable {
        @Parcelize
        object OrderingAscending : Ordering()

        @Parcelize
        object OrderingDescending : Ordering()
    }

    /**
     * Configure data-set and fetch type passed through fragments newInstance method.
     */
    @Parcelize
    data class BookingConfig(
        val identifier: String,
        val timeZone: TimeZone,
        val bookingListType: BookingPage,
        val statusList: List<BookingStatus>,
        @StringRes
        val bookingSubHeaderResId: Int,
        @StringRes
        val emptyTextResId: Int,
        val orderBy: OrderBy,
        val ordering: Ordering
    ) : Parcelable
}
