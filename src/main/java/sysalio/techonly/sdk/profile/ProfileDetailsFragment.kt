/*
 * Shows a read-only profile screen as a list of rows in a RecyclerView, with a toolbar menu that
 * hands edit, logout and similar actions to a host listener. Arguments arrive as a parcelled
 * ProfileDetailsConfig, which onCreate reads back. onViewCreated binds the views, sets up the
 * adapter and menu, then observes the view model. Each profileAndLocation update is turned into
 * one optional row per ProfileSection and pushed to the adapter, while the loading flag toggles
 * the indicator. The listener comes from the owning activity through a component factory, and map
 * callbacks place a pin at the stored home location.
 */
package sysalio.techonly.sdk.profile

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import sysalio.techonly.sdk.compat.bundle
import sysalio.techonly.sdk.itemdecoration.ItemSpacing
import sysalio.techonly.sdk.itemdecoration.SpacingItemDecoration
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory
import sysalio.techonly.sdk.helpers.dialPhoneNumber
import sysalio.techonly.sdk.logging2.FileLogger
import sysalio.techonly.sdk.map2.GeneralMapFragment
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.minisharing.shareLogsFile
import sysalio.techonly.sdk.minisharing2.EnvironmentSwitcher
import sysalio.techonly.sdk.miniprofile.MiniProfileAdapter
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.config.AppConfig
import sysalio.techonly.sdk.profile.ProfileViewModel.ProfileAndLocationData
import com.sysalio.minisharing.R
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.garvevik.mtools.map.businesslayer.model.Location
import com.garvevik.mtools.map.ui.generalmap.model.IconMarkerConfigUiM
import com.garvevik.mtools.signup.businesslayer.repository.model.BmwMarketPolicies
import com.garvevik.mtools.signup.businesslayer.repository.model.BmwPolicyInfo
import com.garvevik.mtools.signup.businesslayer.repository.model.PolicyName
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * View the details of the user's profile in a read only form with the option to edit/update through
 * the options menu.
 */
internal class ProfileDetailsFragment :
    BaseMiniFragment<ProfileViewModel, ProfileDetailsFragment.ProfileDetailsListener>() {

    companion object {
        /**
         * Creates the fragment with the config stored under the same key that onCreate reads, and
         * turns back navigation off for this mini fragment.
         */
        fun newInstance(config: ProfileDetailsConfig) = ProfileDetailsFragment().apply {
            arguments = bundle(
                "args::ProfileDetails::config" to config,
                "arg::MiniFragmentSupportsBackNavigation" to false
            )
        }
    }

    /**
     * Holds the values the screen needs from its host; both may be null, which removes the policy
     * rows or makes the support row's click fail.
     */
    class ProfileDetailsConfig(
        val marketPolicies: BmwMarketPolicies?,
        val logPath: String?
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Writes fields in a fixed order; createFromParcel must read them back in exactly this
         * order, policies first, then the string.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(marketPolicies, flags)
            dest.writeString(logPath)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism
             * looks up by that name.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<ProfileDetailsConfig> {
                // Passes this class's loader so the nested BmwMarketPolicies parcelable can be
                // resolved when reading.
                override fun createFromParcel(source: Parcel) =
                    ProfileDetailsConfig(
                        source.readParcelable(ProfileDetailsConfig::class.java.classLoader),
                        source.readString()
                    )

                override fun newArray(size: Int): Array<ProfileDetailsConfig?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Listener this component needs to communicate with the host app.
     */
    abstract class ProfileDetailsListener : Availability {
        /**
         * Called when the user wishes to change their email.
         */
        open fun onChangeEmail() {}

        /**
         * Called when the user wishes to change their password.
         */
        open fun onChangePassword() {}

        /**
         * Called when the user wishes to edit their photo.
         */
        open fun onEditPhoto() {}

        /**
         * Called when the user wishes to edit their profile details.
         */
        open fun onEditProfile() {}

        /**
         * Called when the user wishes to log out.
         */
        open fun onLogout() {}

        /**
         * Request to open the given [url] in a web browser
         *
         * @param fragment fragment requesting the webpage
         * @param title title of the webpage requested
         * @param url Location of the webpage to be opened
         */
        open fun openWebPage(fragment: ProfileDetailsFragment, title: String, url: String) {}
    }

    /**
     * The three injected fields are lateinit, so reading any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var fileLoggingTree: FileLogger
    @Inject
    lateinit var sharedPrefsManager: AppConfig

    /**
     * Set in onViewCreated; applyState and the menu setup depend on it, so neither may run before
     * the view exists.
     */
    private lateinit var viewStore: ViewStore
    private lateinit var config: ProfileDetailsConfig
    private lateinit var adapter: MiniProfileAdapter

    /**
     * Builds one candidate row per ProfileSection in enum order and drops the nulls. For example,
     * a profile with no email and no policies in the config yields avatar, birth date, phone,
     * address and support rows, since FAQ always maps to null.
     */
    private fun applyState(state: ProfileAndLocationData): Boolean {
        val items = ProfileSection.values().map { createRow(state, it) }.filterNotNull()

        // Toolbar title joins first and last name with one space, using string templates on
        // whatever values the profile holds.
        viewStore.toolbar.title = "${state.profileDetails.firstName} ${state.profileDetails.lastName}"
        adapter.setItems(items)

        return false
    }

    override val viewModelClass: KClass<ProfileViewModel> get() {
        return ProfileViewModel::class
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalArgumentException with the given message when the fragment was not created
        // through newInstance or the argument is missing.
        config = requireNotNull(
            arguments?.getParcelable<ProfileDetailsConfig>("args::ProfileDetails::config")
        ) { "Mini Throw if null. " }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.app_mini_profile_details_fragment, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: views are bound first, then setupViews creates the adapter, and only
        // after that is the view model observed, because applyState uses both viewStore and
        // adapter.
        viewStore = ViewStore(view)
        setupViews()

        observeViewModel()
    }

    private fun setupViews() {
        // A new adapter is created on each view creation, so items from an earlier view are not
        // kept.
        adapter = MiniProfileAdapter(picasso)

        viewStore.swipeRefreshLayout.apply {
            // Pulling to refresh only clears the refreshing indicator again; no reload is
            // requested here.
            setOnRefreshListener {
                viewStore.swipeRefreshLayout.isRefreshing = false
            }
        }

        viewStore.toolbar.apply {
            // Each menu id forwards to the matching listener callback; listener may be null, in
            // which case the tap does nothing for those items.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.app_mini_profile_details_option_change_email -> {
                        listener?.onChangeEmail()
                    }
                    R.id.app_mini_profile_details_option_edit_photo -> {
                        listener?.onEditPhoto()
                    }
                    R.id.app_mini_profile_details_option_change_password -> {
                        listener?.onChangePassword()
                    }
                    R.id.app_mini_profile_details_option_edit_profile -> {
                        listener?.onEditProfile()
                    }
                    R.id.app_mini_profile_details_option_logout -> {
                        listener?.onLogout()
                    }
                    R.id.app_mini_profile_details_option_share_logs -> {
                        val context = requireContext()
                        // Shares the log file produced by the injected FileLogger through the
                        // current context.
                        context.shareLogsFile(fileLoggingTree)
                    }
                    R.id.app_mini_profile_details_option_change_environment -> {
                        EnvironmentSwitcher.show(
                            this@ProfileDetailsFragment,
                            sharedPrefsManager
                        )
                    }
                }

                // Always reports the click as handled, including for ids not matched above.
                return@setOnMenuItemClickListener true
            }
        }

        // Share logs and environment switching stay hidden and disabled
        viewStore.toolbar.menu.apply {
            // Both items are looked up in the inflated toolbar menu, so the menu must already
            // contain these ids at this point.
            findItem(R.id.app_mini_profile_details_option_share_logs)
                .apply {
                    isEnabled = false
                    isVisible = false
                }
            findItem(R.id.app_mini_profile_details_option_change_environment)
                .apply {
                    isEnabled = false
                    isVisible = false
                }
        }

        viewStore.recyclerView.apply {
            adapter = this@ProfileDetailsFragment.adapter
            // Dimensions are resolved to pixels. With margin 16 and verticalMargin 24, the first
            // spacing is left 16, top 16, right 24, bottom 16, and the last is 24 on both sides.
            val margin = this@ProfileDetailsFragment.resources.getDimensionPixelSize(R.dimen.margin_default)
            val verticalMargin =
                this@ProfileDetailsFragment.resources.getDimensionPixelSize(R.dimen.margin_vertical_medium)
            val enterDefault = ItemSpacing(
                left = margin,
                top = margin,
                right = verticalMargin,
                bottom = margin
            )
            val topDefault = ItemSpacing(
                left = verticalMargin,
                top = margin,
                right = margin,
                bottom = margin
            )

            val specialDefault = ItemSpacing(
                left = verticalMargin,
                top = margin,
                right = verticalMargin,
                bottom = margin
            )

            // One decoration receives three spacings, one per shape position, so the first, middle
            // and last rows can get different insets.
            addItemDecoration(
                SpacingItemDecoration(
                    topShapeSpacing = enterDefault,
                    middleShapeSpacing = topDefault,
                    bottomShapeSpacing = specialDefault
                )
            )
        }
    }

    private fun observeViewModel() {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are re-added on the next onViewCreated.
        viewModel.profileAndLocation.observe(viewLifecycleOwner) {
            // Null values are skipped, leaving the previous rows and title on screen.
            it?.let(::applyState)
        }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) viewStore.loadingIndicator.show() else viewStore.loadingIndicator.hide()
        }
    }

    /**
     * Maps one section to a row, or to null when the section has nothing to show. Email, birth
     * date and phone are omitted when their value is null. Address and support rows are always
     * built. The policy rows need marketPolicies in the config, and FAQ is always left out.
     */
    private fun createRow(state: ProfileAndLocationData, section: ProfileSection): ProfileItem? {
        val details = state.profileDetails
        return when (section) {
            // The avatar row is always present, even when imageUrl is null; the adapter decides
            // what to show then.
            ProfileSection.AVATAR -> ProfileItem.AvatarItem(details.imageUrl)
            ProfileSection.EMAIL -> details.email?.let {
                ProfileItem.StandardItem(
                    leftDrawableResId = R.drawable.app_mini_ic_email,
                    title = getString(R.string.app_mini_profile_label_email),
                    subtitle = it
                )
            }
            ProfileSection.DATE_OF_BIRTH ->
                details.birthday?.let {
                    ProfileItem.StandardItem(
                        leftDrawableResId = R.drawable.ic_calendar_bold,
                        title = getString(R.string.app_mini_profile_label_birth_date),
                        subtitle = it
                    )
                }
            ProfileSection.PHONE_NUMBER -> details.phoneNumber?.let {
                ProfileItem.StandardItem(
                    leftDrawableResId = R.drawable.app_mini_ic_phone,
                    title = getString(R.string.app_mini_profile_label_mobile),
                    subtitle = it
                )
            }
            // Built even if every address field and homeAreaCenter are null, so the row count does
            // not depend on the address.
            ProfileSection.HOME_ADDRESS -> {
                ProfileItem.HomeAddressItem(
                    state.homeAreaCenter,
                    city = details.city,
                    country = details.country,
                    street = details.street,
                    postalCode = details.postalCode,
                    onBind = null
                )
            }
            ProfileSection.PHONE_SUPPORT -> {
                ProfileItem.StandardItem(
                    leftDrawableResId = R.drawable.app_mini_life_raft,
                    title = getString(R.string.app_mini_profile_label_help),
                    subtitle = getString(R.string.app_mini_profile_label_help_details),
                    onClick = {
                        val context = requireContext()
                        context.dialPhoneNumber(requireNotNull(config.logPath) { "Mini Throw if null. " })
                    },
                    rightDrawableResId = R.drawable.app_mini_ic_phone
                )
            }
            ProfileSection.FAQ -> {
                null
            }
            ProfileSection.TERMS_AND_CONDITIONS -> {
                // The click lambda captures these policies; a missing legal policy yields an empty
                // url rather than null.
                config.marketPolicies?.let {
                    val title =
                        getString(R.string.mmt_usermodule_terms_conditions_screen_toolbar_text)
                    ProfileItem.SingleLineItem(
                        leftDrawableResId = R.drawable.ic_tc_and_cond,
                        title = title,
                        onClick = {
                            listener?.openWebPage(
                                this@ProfileDetailsFragment,
                                title = title,
                                url = it.policies.findPolicyUrl(PolicyName.LEGAL_POLICY).orEmpty()
                            )
                        }
                    )
                }
            }
            ProfileSection.PRIVACY_POLICY -> {
                // Same as the terms row but looks up the privacy policy entry; both rows use the
                // same icon.
                config.marketPolicies?.let {
                    val title =
                        getString(R.string.mmt_usermodule_privacy_policy_screen_toolbar_text)
                    ProfileItem.SingleLineItem(
                        leftDrawableResId = R.drawable.ic_tc_and_cond,
                        title = title,
                        onClick = {
                            listener?.openWebPage(
                                this@ProfileDetailsFragment,
                                title = title,
                                url = it.policies.findPolicyUrl(PolicyName.PRIVACY_POLICY).orEmpty()
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Returns the url of the first entry with the given name, or null when no entry matches or
     * that entry has no url.
     */
    private fun List<BmwPolicyInfo>.findPolicyUrl(name: PolicyName) =
        firstOrNull { name == it.policyName }?.url

    /**
     * Returns callbacks for a map the host places; the pin reflects the location held by the view
     * model at the moment the map becomes ready, not later updates.
     */
    fun getMapCallbacks(): GeneralMapFragment.MapCallbacks {
        return object : GeneralMapFragment.MapCallbacks() {
            override fun onMapReady2(map: GeneralMapFragment) {
                val location = viewModel.profileAndLocation.value?.homeAreaCenter
                location?.let {
                    with(map) {
                        // Clearing first keeps repeated ready callbacks from stacking markers on
                        // top of each other.
                        clearMarkers()
                        addMarker(
                            IconMarkerConfigUiM(
                                location = location,
                                icon = R.drawable.ic_mini_map_pin
                            )
                        )
                        zoomToLocation(location)
                    }
                }
            }
        }
    }

    /**
     * Declaration order sets the row order in applyState, because values() returns constants in
     * that order.
     */
    enum class ProfileSection {
        AVATAR,
        EMAIL,
        DATE_OF_BIRTH,
        PHONE_NUMBER,
        HOME_ADDRESS,
        PHONE_SUPPORT,
        TERMS_AND_CONDITIONS,
        PRIVACY_POLICY,
        FAQ
    }

    /**
     * Asks the owning activity, as a ScreenComponentFactory, for a component for this fragment
     * class, then asks that component for a ProfileDetailsListener.
     */
    override fun createListener(): ProfileDetailsListener {
        val componentOwnerClazz = this::class
        val clazz = ProfileDetailsListener::class
        val navListenerProvider = try {
            val ownerActivity = activity as ScreenComponentFactory
            ownerActivity.newFragmentComponent(componentOwnerClazz, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            val message = StringBuilder().apply {
                append("The MiniNavListenerProvider (i.e. ")
                append((activity as ScreenComponentFactory).newFragmentComponent(componentOwnerClazz, null).javaClass.canonicalName)
                append(") ")
                append("returned by the MiniFragmentOwner needs to be a subclass of ")
                append(NavigationListenerProvider::class.java.canonicalName)
                append('.')
            }.toString()
            throw RuntimeException(message, e)
        }
        return navListenerProvider.getNavigationListener(clazz, null)
    }

    /**
     * Row models consumed by MiniProfileAdapter; each subclass is a data class, so lambdas take
     * part in equals and two rows with different click handlers compare unequal.
     */
    sealed class ProfileItem {

        data class AvatarItem(val avatarUrl: String?) : ProfileItem()

        /**
         * Every field is optional, so a row may omit icons, subtitle or click handling; the
         * support row is the only one here with a right icon.
         */
        data class StandardItem(
            @DrawableRes val leftDrawableResId: Int? = null,
            val title: String? = null,
            val subtitle: String? = null,
            val onClick: (() -> Unit)? = null,
            @DrawableRes val rightDrawableResId: Int? = null
        ) : ProfileItem()

        data class SingleLineItem(
            @DrawableRes val leftDrawableResId: Int? = null,
            val title: String? = null,
            val onClick: (() -> Unit)? = null
        ) : ProfileItem()

        /**
         * onBind takes an Int; this fragment always passes null for it.
         */
        data class HomeAddressItem(
            val location: Location?,
            val city: String?,
            val country: String?,
            val postalCode: String?,
            val street: String?,
            val onBind: ((Int) -> Unit)? = null
        ) : ProfileItem()
    }

    /**
     * Looks up the views once per inflated layout; assigning a missing id to these non-null types
     * throws at construction.
     */
    private class ViewStore(rootView: View) {
        val toolbar: Toolbar = rootView.findViewById(R.id.app_mini_profile_screen_toolbar)
        val loadingIndicator: MiniCircularLoadingIndicator =
            rootView.findViewById(R.id.app_mini_profile_screen_loading_indicator)
        val recyclerView: RecyclerView = rootView.findViewById(R.id.app_mini_profile_screen_recycler)
        val swipeRefreshLayout: SwipeRefreshLayout =
            rootView.findViewById(R.id.app_mini_profile_screen_swipe_refresh_layout)
    }
}
