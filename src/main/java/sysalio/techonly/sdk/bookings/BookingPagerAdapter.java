/*
 * Feeds a ViewPager2 with one booking-list fragment per tab and labels the matching tabs. Each
 * position is turned into a BookingPage. From that page, createFragment derives the statuses,
 * subtitle and empty-text strings and sort settings, and packs them into a BookingConfig.
 * onConfigureTab picks the tab title by the same mapping. Created fragments are kept by position
 * so getFragment can reach them later, and positions must be 0 to 2 because fromPageNumber throws
 * for any other.
 */
package sysalio.techonly.sdk.bookings;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import sysalio.techonly.sdk.bookinglist.BookingListFragment;
import sysalio.techonly.sdk.collections.ListUtils;
import kotlin.jvm.internal.Intrinsics;
import sysalio.techonly.sdk.runtime.IllegalActionException;

import com.sysalio.minisharing.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.garvevik.minisharing.businesslayer.model.BookingStatus;

import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public final class BookingPagerAdapter extends FragmentStateAdapter implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Number of pages reported to the pager; a value above 3 makes the pager ask for a position
     * that fromPageNumber rejects.
     */
    private final int pageCount;
    /**
     * Last fragment created for each position, filled by createFragment; a position not yet
     * created has no entry.
     */
    private final HashMap<Integer, BookingListFragment> fragments;
    /**
     * Read once here, so every page's config carries the device default zone as it was when the
     * adapter was built.
     */
    private final TimeZone timeZone;

    public BookingPagerAdapter(Fragment fragment, int pageCount) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.pageCount = pageCount;
        TimeZone defaultTimeZone = TimeZone.getDefault();
        Intrinsics.checkNotNullExpressionValue(defaultTimeZone, "TimeZone.getDefault()");
        this.timeZone = defaultTimeZone;
        this.fragments = new HashMap();
    }

    /**
     * The requested tab lists both new and extension requests; the upcoming and finished tabs list
     * one status each.
     */
    private List<BookingStatus> statusesForPage(int position) {
        BookingPage page = BookingPage.Companion.fromPageNumber(position);
        List statuses;
        switch(
        page) {
            case REQUESTED_BOOKINGS:
                statuses = ListUtils.listOfAll(new BookingStatus[]{BookingStatus.REQUESTED, BookingStatus.EXTENSION_REQUESTED});
                break;
            case UPCOMING_BOOKINGS:
                statuses = ListUtils.listOf(BookingStatus.SCHEDULED);
                break;
            case FINISHED_BOOKINGS:
                statuses = ListUtils.listOf(BookingStatus.DONE);
                break;
            // fromPageNumber already throws for numbers outside 0 to 2, so this branch only
            // completes the switch.
            default:
                throw new IllegalActionException();
        }

        return statuses;
    }

    private int getSubtitleRes(int position) {
        BookingPage page = BookingPage.Companion.fromPageNumber(position);
        switch(
        page) {
            case REQUESTED_BOOKINGS:
                return R.string.app_mini_bookings_label_tab_requested_subtitle;
            case UPCOMING_BOOKINGS:
                return R.string.app_mini_bookings_label_tab_upcoming_subtitle;
            case FINISHED_BOOKINGS:
                return R.string.app_mini_bookings_label_tab_finished_subtitle;
            default:
                throw new IllegalActionException();
        }
    }

    private int getEmptyTextRes(int position) {
        BookingPage page = BookingPage.Companion.fromPageNumber(position);
        switch(
        page) {
            case REQUESTED_BOOKINGS:
                return R.string.app_mini_bookings_label_tab_requested_subtitle_empty;
            case UPCOMING_BOOKINGS:
                return R.string.app_mini_bookings_label_tab_upcoming_subtitle_empty;
            case FINISHED_BOOKINGS:
                return R.string.app_mini_bookings_label_tab_finished_subtitle_empty;
            default:
                throw new IllegalActionException();
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        BookingPage page = BookingPage.Companion.fromPageNumber(position);

        switch(page) {
            case REQUESTED_BOOKINGS:
                tab.setText(R.string.app_mini_bookings_label_tab_requested_title);
                return;
            case UPCOMING_BOOKINGS:
                tab.setText(R.string.app_mini_bookings_label_tab_upcoming_title);
                return;
            case FINISHED_BOOKINGS:
                tab.setText(R.string.app_mini_bookings_label_tab_finished_title);
                return;
            default:
                throw new IllegalActionException();
        }
    }

    @Override
    public Fragment createFragment(int position) {
        BookingPage page = BookingPage.Companion.fromPageNumber(position);
        BookingListFragment.Factory factory = BookingListFragment.Factory;
        String pageName = page.name();
        TimeZone pageTimeZone = this.timeZone;
        List<BookingStatus> statuses = this.statusesForPage(position);
        int subtitleRes = this.getSubtitleRes(position);
        int emptyTextRes = this.getEmptyTextRes(position);
        BookingListFragment.Ordering orderBy;
        switch(page) {
            case REQUESTED_BOOKINGS:
                orderBy = (BookingListFragment.Ordering) BookingListFragment.Ordering.OrderingAscending.INSTANCE;
                break;
            case UPCOMING_BOOKINGS:
                orderBy = (BookingListFragment.Ordering) BookingListFragment.Ordering.OrderingAscending.INSTANCE;
                break;
            case FINISHED_BOOKINGS:
                orderBy = (BookingListFragment.Ordering) BookingListFragment.Ordering.OrderingDescending.INSTANCE;
                break;
            default:
                throw new IllegalActionException();
        }

        // Kept apart from orderBy because the config takes this OrderBy value before the Ordering
        // value, in that argument order.
        BookingListFragment.OrderBy ordering;
        switch(page) {
            case REQUESTED_BOOKINGS:
                ordering = (BookingListFragment.OrderBy) BookingListFragment.OrderBy.OrderBySecondary.INSTANCE;
                break;
            case UPCOMING_BOOKINGS:
                ordering = (BookingListFragment.OrderBy) BookingListFragment.OrderBy.OrderBySecondary.INSTANCE;
                break;
            case FINISHED_BOOKINGS:
                ordering = (BookingListFragment.OrderBy) BookingListFragment.OrderBy.OrderByPrimary.INSTANCE;
                break;
            default:
                throw new IllegalActionException();
        }

        BookingListFragment fragment = factory.newInstance(new BookingListFragment.BookingConfig(pageName, pageTimeZone, page, statuses, subtitleRes, emptyTextRes, ordering, orderBy));
        // Replaces any earlier fragment at this position, so getFragment returns the most recent
        // one.
        this.fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return this.pageCount;
    }

    /**
     * Returns null for a position whose fragment has not been created yet.
     */
    public final BookingListFragment getFragment(int position) {
        return (BookingListFragment) this.fragments.get(position);
    }
}
