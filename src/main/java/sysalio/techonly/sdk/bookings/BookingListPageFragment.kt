package sysalio.techonly.sdk.bookings

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import com.sysalio.minisharing.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.android.parcel.Parcelize
import kotlin.reflect.KClass

class BookingListPageFragment :
    BaseMiniFragment<BookingsViewModel, BookingListPageFragment.BookingListNavListener>() {
    /**
     * Returns false while no listener is attached; otherwise it asks the listener, whose base
     * class answers false unless a subclass overrides isAvailable.
     */
    override fun isActive(): Boolean = listener?.isAvailable() ?: false

    companion object BookingListPageFactory {
        /**
         * Stores the config under the same key that parseConfig reads, and sets the
         * back-navigation flag so the mini-fragment base can pick it up from the arguments.
         */
        fun newInstance(config: BookingListPageConfig): BookingListPageFragment =
            BookingListPageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("arg_booking_list_page_config", config)
                    putBoolean("arg::MiniFragmentSupportsBackNavigation", true)
                }
            }

        /**
         * Throws IllegalArgumentException when the bundle is null or lacks the config, so the
         * fragment must be created through newInstance.
         */
        fun parseConfig(bundle: Bundle?): BookingListPageConfig = bundle
            ?.getParcelable<BookingListPageConfig>("arg_booking_list_page_config")
            ?: throw IllegalArgumentException("Mini Throw if null. ")
    }

    /**
     * config and the adapter are set in onCreate, while viewStore and the mediator are set in
     * onViewCreated; calling getSelectedTab, refreshCurrentPage or selectTab before the view
     * exists throws UninitializedPropertyAccessException.
     */
    private lateinit var config: BookingListPageConfig
    private lateinit var bookingPageAdapter: BookingPagerAdapter
    private lateinit var tabLayoutMediator: TabLayoutMediator
    private lateinit var viewStore: ViewStore

    @Parcelize
    data class BookingListPageConfig(
        val preselectedBookingsList: BookingPage = BookingPage.UPCOMING_BOOKINGS,
    ) : Parcelable

    /**
     * Each view lookup runs on first access and is then cached, and a new ViewStore is built for
     * every created view, so references never outlive their view.
     */
    private class ViewStore(view: View) {
        val viewPager: ViewPager2 by lazy {
            view.findViewById(com.garvevik.minisharing.R.id.app_mmt_booking_list_tabs_view_pager)
        }
        val tabLayout: TabLayout by lazy {
            view.findViewById(com.garvevik.minisharing.R.id.app_mmt_booking_list_tabs_tab_layout)
        }
    }

    /**
     * The adapter must be set before attach, because TabLayoutMediator needs an adapter to build
     * tabs; swiping is off, so pages change only through tabs or selectTab.
     */
    private fun setupPagerAndTabs() {
        viewStore.viewPager.apply {
            adapter = bookingPageAdapter
            isUserInputEnabled = false
        }
        tabLayoutMediator = TabLayoutMediator(
            viewStore.tabLayout,
            viewStore.viewPager,
            bookingPageAdapter
        )
        tabLayoutMediator.attach()
        selectTab(config.preselectedBookingsList)
    }

    override val viewModelClass: KClass<BookingsViewModel> get() = BookingsViewModel::class

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        config = parseConfig(arguments)

        // One page per BookingPage value, so a new enum value adds a page.
        bookingPageAdapter = BookingPagerAdapter(
            this,
            BookingPage.values().size,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_booking_list_page, container, false)

    override fun onDestroyView() {
        // Detaching first unlinks the tab layout from the old pager; the next onViewCreated
        // attaches a fresh mediator.
        tabLayoutMediator.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewStore = ViewStore(view)
        setupPagerAndTabs()
    }

    override fun createListener(): BookingListNavListener? {
        // The hosting activity provides the navigation listener through its fragment component.
        val fragmentClass = BookingListPageFragment::class
        // The activity's fragment component must also implement NavigationListenerProvider;
        // otherwise the cast fails and the message names the actual component class.
        val provider = try {
            (activity as ScreenComponentFactory).newFragmentComponent(
                fragmentClass,
                null
            ) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. ${
                    (activity as ScreenComponentFactory).newFragmentComponent(
                        fragmentClass,
                        null
                    ).javaClass.canonicalName
                }) returned by the MiniFragmentOwner needs to be a subclass of ${NavigationListenerProvider::class.java.canonicalName}.",
                e
            )
        }
        // Requests a listener of the abstract BookingListNavListener type, passing null as the
        // second argument.
        return provider.getNavigationListener(BookingListNavListener::class, null)
    }

    /**
     * Maps the pager index back to its page, the reverse of selectTab.
     */
    fun getSelectedTab(): BookingPage =
        BookingPage.fromPageNumber(viewStore.viewPager.currentItem)

    fun refreshCurrentPage() {
        val currentPage = viewStore.viewPager.currentItem
        // Only the visible page is refreshed; if the adapter holds no fragment for that index,
        // nothing happens.
        bookingPageAdapter.getFragment(currentPage)?.refresh()
    }

    fun selectTab(preselectedTab: BookingPage, smoothScroll: Boolean = false) {
        // The page's code is used directly as the pager index, so codes must range from zero up to
        // the page count minus one.
        viewStore.viewPager.setCurrentItem(preselectedTab.code, smoothScroll)
    }

    abstract class BookingListNavListener : Availability {
        override fun isAvailable() = false
    }
}
