/*
 * Shows a paged tutorial in a ViewPager2 with tab indicators, driven by a
 * MiniSharingTutorialConfig that newInstance parcels into the arguments and onViewCreated reads
 * back. The companion builds the fragment and holds two fixed page lists, four couple steps and
 * three active-booking steps, for callers to put into a config. The continue button moves through
 * the pages and, on the last one, reports completion to the listener, as the skip button does at
 * any time. The listener is resolved during onCreate from the activity's navigation listener
 * provider, before any view exists.
 */
package sysalio.techonly.sdk.tutorial

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.tutorialpages.TutorialPagerAdapter
import com.sysalio.minisharing.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.android.parcel.Parcelize
import kotlin.reflect.KClass

class TutorialPagerFragment : BaseMiniFragment<TutorialViewModel, TutorialPagerFragment.TutorialListener>() {

    /**
     * Set in onViewCreated, so isActive throws until the first view has been created.
     */
    private lateinit var config: MiniSharingTutorialConfig
    /**
     * Replaced on each onViewCreated, so its lazy lookups always target the current view.
     */
    private lateinit var viewStore: TutorialViews
    /**
     * One adapter for the fragment's whole life, reused by every recreated view.
     */
    private val pagerAdapter = TutorialPagerAdapter()
    /**
     * Recreated in setupPager for each view and detached in onDestroyView.
     */
    private lateinit var tabLayoutMediator: TabLayoutMediator

    override val viewModelClass: KClass<TutorialViewModel>
        get() = TutorialViewModel::class

    // Resolves the listener through the navigation listener provider of the owning activity.
    override fun createListener(): TutorialListener {
        val fragmentClass = TutorialPagerFragment::class
        // When the cast fails, newFragmentComponent is called a second time just to name the
        // returned class in the message.
        val provider = try {
            (activity as ScreenComponentFactory).newFragmentComponent(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    "${(activity as ScreenComponentFactory).newFragmentComponent(fragmentClass, null)!!.javaClass.canonicalName}" +
                    ") returned by the MiniFragmentOwner needs to be a subclass of ${NavigationListenerProvider::class.java.canonicalName}.",
                e
            )
        }
        // A null or differently typed result from the provider makes this cast throw.
        return provider.getNavigationListener(TutorialListener::class, null) as TutorialListener
    }

    override fun isActive(): Boolean {
        // The result is the opposite of the config flag: a config with supportsBackNavigation true
        // makes the fragment report inactive.
        return !config.supportsBackNavigation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.app_mini_fragment_tutorial_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewStore = TutorialViews(view)
        // Throws IllegalArgumentException when no config was put into the arguments. setupPager
        // depends on config being set here.
        config = Factory.getConfigFromArguments(arguments)

        // The icon only appears when the flag that newInstance stored is true. Tapping it calls
        // the listener's isAvailable.
        setupBackNavigation(viewStore.toolbar, R.drawable.ic_arrow_back_black) {
            listener?.isAvailable()
        }

        setupPager()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        viewStore.skipButton.setOnClickListener {
            listener?.onFinished()
        }

        viewStore.continueButton.setOnClickListener {
            advancePage()
        }
    }

    private fun setupPager() {
        viewStore.pager.adapter = pagerAdapter

        // The adapter also serves as the mediator's tab configuration strategy, so it labels each
        // tab.
        tabLayoutMediator = TabLayoutMediator(viewStore.tabLayout, viewStore.pager, pagerAdapter)
        tabLayoutMediator.attach()

        // Pages are submitted after attach, and the attached mediator rebuilds the tabs when the
        // adapter's data changes.
        pagerAdapter.submitPages(
            config.pages
        )
    }

    override fun onDestroyView() {
        // Detached before the view goes away, so the mediator stops observing the adapter, which
        // outlives the view.
        tabLayoutMediator.detach()
        super.onDestroyView()
        clearState()
    }

    private fun advancePage() {
        // This is the current page index. With three pages, index 2 equals itemCount - 1, so the
        // tutorial finishes; at index 0 or 1 it animates to the next page. With no pages,
        // itemCount - 1 is -1, so the finish branch is never taken.
        val nextIndex = viewStore.pager.currentItem
        if (nextIndex == pagerAdapter.itemCount - 1) {
            listener?.onFinished()
        } else {
            viewStore.pager.setCurrentItem(nextIndex + 1, true)
        }
    }

    override fun clearState() {

    }

    /**
     * onFinished does nothing by default, so a subclass has to override it to react to skip or to
     * the last continue.
     */
    abstract class TutorialListener : Availability {

        open fun onFinished() {}
    }

    companion object Factory {

        /**
         * Bundle key under which newInstance stores the config and getConfigFromArguments reads
         * it.
         */
        const val ARG_CONFIG = "tutorial_pager_fragment:arg_config"

        /**
         * Four steps, each keeping the default continue label for its button.
         */
        private val couplePages = listOf(
            PageConfig(
                titleResId = R.string.app_mini_couple_tutorial_label_step_1,
                descriptionResId = R.string.app_mini_couple_tutorial_label_step_1_subtitle,
                imageResId = R.drawable.add_mini_step_1
            ),
            PageConfig(
                titleResId = R.string.app_mini_couple_tutorial_label_step_2,
                descriptionResId = R.string.app_mini_couple_tutorial_label_step_2_subtitle,
                imageResId = R.drawable.add_mini_step_2
            ),
            PageConfig(
                titleResId = R.string.app_mini_couple_tutorial_label_step_3,
                descriptionResId = R.string.app_mini_couple_tutorial_label_step_3_subtitle,
                imageResId = R.drawable.add_mini_step_3
            ),
            PageConfig(
                titleResId = R.string.app_mini_couple_tutorial_label_step_4,
                descriptionResId = R.string.app_mini_couple_tutorial_label_step_4_subtitle,
                imageResId = R.drawable.add_mini_step_4
            )
        )

        fun getCouplePages(): List<PageConfig> = couplePages

        /**
         * Three steps, again with the default button label.
         */
        private val activeBookingPages = listOf(
            PageConfig(
                titleResId = R.string.app_mini_active_booking_tutorial_label_step_1_title,
                descriptionResId = R.string.app_mini_active_booking_tutorial_label_step_1_subtitle,
                imageResId = R.drawable.app_mini_active_booking_tutorial_locked
            ),
            PageConfig(
                titleResId = R.string.app_mini_active_booking_tutorial_label_step_2_title,
                descriptionResId = R.string.app_mini_active_booking_tutorial_label_step_2_subtitle,
                imageResId = R.drawable.app_mini_active_booking_tutorial_unlocked
            ),
            PageConfig(
                titleResId = R.string.app_mini_active_booking_tutorial_label_step_3_title,
                descriptionResId = R.string.app_mini_active_booking_tutorial_label_step_3_subtitle,
                imageResId = R.drawable.app_mini_active_booking_tutorial_wheel
            )
        )

        fun getActiveBookingPages(): List<PageConfig> = activeBookingPages

        fun newInstance(config: MiniSharingTutorialConfig): TutorialPagerFragment =
            TutorialPagerFragment().apply {
                // The back-navigation flag is copied under the key
                // BaseMiniFragment.setupBackNavigation reads, so the toolbar matches
                // config.supportsBackNavigation.
                arguments = bundleOf(
                    ARG_CONFIG to config,
                    "arg::MiniFragmentSupportsBackNavigation" to config.supportsBackNavigation
                )
            }

        fun getConfigFromArguments(arguments: Bundle?): MiniSharingTutorialConfig =
            requireNotNull(arguments?.getParcelable<MiniSharingTutorialConfig>(ARG_CONFIG)) {
                "Mini Throw if null. "
            }
    }

    /**
     * Each view is looked up on first access and then cached for the life of this holder.
     */
    private class TutorialViews(view: View) {

        val toolbar: MaterialToolbar by lazy {
            view.findViewById(com.garvevik.minisharing.R.id.fragment_tutorial_pager_toolbar)
        }

        val continueButton: MaterialButton by lazy {
            view.findViewById(com.garvevik.minisharing.R.id.fragment_tutorial_pager_continue_button)
        }

        val pager: ViewPager2 by lazy {
            view.findViewById(com.garvevik.minisharing.R.id.fragment_tutorial_pager)
        }

        val tabLayout: TabLayout by lazy {
            view.findViewById(com.garvevik.minisharing.R.id.fragment_tutorial_pager_tab_layout)
        }

        val skipButton: TextView by lazy {
            view.findViewById(com.garvevik.minisharing.R.id.fragment_tutorial_pager_skip_button)
        }

    }

    /**
     * Parcelable so it can travel in the fragment arguments and be restored with them.
     */
    @Parcelize
    data class MiniSharingTutorialConfig(
        @StringRes val toolbarText: Int,
        val pages: List<PageConfig>,
        val supportsBackNavigation: Boolean
    ) : Parcelable

    /**
     * buttonTitleResId falls back to the couple tutorial's continue label when a page doesn't set
     * one.
     */
    @Parcelize
    data class PageConfig(
        @StringRes val titleResId: Int,
        @StringRes val descriptionResId: Int,
        @DrawableRes val imageResId: Int,
        @StringRes val buttonTitleResId: Int = R.string.app_mini_couple_tutorial_button_continue
    ) : Parcelable
}
