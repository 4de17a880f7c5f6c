/*
 * Runs a profile editing screen. When it starts, it reads the account features from the cached
 * complete-user data, picks the PROFILE feature and pushes a ProfileDetailsFragment built from
 * that feature's fields. When child fragments ask for listeners, createListener returns either a
 * callback object built here or a listener taken from the ProfileDetailsFragment that the parent
 * controller holds under its class tag. After a save, the new names, account and profile are
 * written back into the shared LiveDataStore and the screen navigates back. Complete-user data
 * must already be cached before onStart runs.
 */
package sysalio.techonly.sdk.minibooking

import sysalio.techonly.sdk.feature.FeatureType
import sysalio.techonly.sdk.addresssearch.AddressSearchFragment
import sysalio.techonly.sdk.completeuser.getCompleteUserLiveData
import sysalio.techonly.sdk.helpers.getClassTag
import sysalio.techonly.sdk.livedatastore.LiveDataStore
import sysalio.techonly.sdk.location.MapAddressSelectFragment
import sysalio.techonly.sdk.map2.GeneralMapFragment
import sysalio.techonly.sdk.minifragment.ScreenController
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.profile2.ProfileDetailsFragment
import sysalio.techonly.sdk.userinfo.MiniCoreLoggedInUserInfo
import sysalio.techonly.sdk.userinfo.CoreUserInfoKt.getCoreUserInfoLiveData
import com.sysalio.minisharing.R
import com.garvevik.mtools.signup.businesslayer.repository.model.AccountFeatureFields
import com.garvevik.mtools.signup.businesslayer.repository.model.UserAccountDetails
import com.garvevik.mtools.signup.businesslayer.repository.model.UserProfileDetails
import kotlin.reflect.KClass

class ProfileEditController(private val inMemoryCache: LiveDataStore) : ScreenController() {
    /**
     * Called every time the profile callbacks are asked isAvailable; when it is null, nothing
     * runs.
     */
    var callback: (() -> Unit)? = null

    // Each branch only matches when the requested class is exactly the listener type
    @Suppress("UNCHECKED_CAST")
    override fun <T : Availability> createListener(listenerClass: KClass<T>, tag: String?): T? {
        // Three of the four branches ask the ProfileDetailsFragment for a listener, so they return
        // null until that fragment is registered under its class tag.
        return when {
            listenerClass.java.isAssignableFrom(MapAddressSelectFragment.ScreenNavigationListener::class.java) &&
                MapAddressSelectFragment.ScreenNavigationListener::class.java.isAssignableFrom(listenerClass.java) -> {
                findAccountSection() as T?
            }
            listenerClass.java.isAssignableFrom(ProfileDetailsFragment.ProfileDetailsCallbacks::class.java) &&
                ProfileDetailsFragment.ProfileDetailsCallbacks::class.java.isAssignableFrom(listenerClass.java) -> {
                createProfileListener() as T?
            }
            listenerClass.java.isAssignableFrom(AddressSearchFragment.AddressSearchListener::class.java) &&
                AddressSearchFragment.AddressSearchListener::class.java.isAssignableFrom(listenerClass.java) -> {
                findDetailsSection() as T?
            }
            listenerClass.java.isAssignableFrom(GeneralMapFragment.MapCallbacks::class.java) &&
                GeneralMapFragment.MapCallbacks::class.java.isAssignableFrom(listenerClass.java) -> {
                findDialogSection(tag) as T?
            }
            else -> null
        }
    }

    override fun onStart() {
        super.onStart()
        showProfileEditor()
    }

    /**
     * Returns null when there is no parent controller or when the fragment under that tag is not a
     * ProfileDetailsFragment.
     */
    private fun findDetailsSection(): AddressSearchFragment.AddressSearchListener? {
        return (getScreenController()
            ?.getFragmentByTag(ProfileDetailsFragment::class.getClassTag()) as? ProfileDetailsFragment)
            ?.createAddressListListener()
    }

    private fun createProfileListener(): ProfileDetailsFragment.ProfileDetailsCallbacks {
        return object : ProfileDetailsFragment.ProfileDetailsCallbacks() {
            /**
             * Each availability check also fires callback as a side effect, and the answer is
             * always true.
             */
            override fun isAvailable(): Boolean {
                callback?.invoke()
                return true
            }

            override fun onProfileAndAccountLoaded(profileAndAccountDetails: Pair<UserProfileDetails, UserAccountDetails>) {

                val (updatedProfile, updatedAccount) = profileAndAccountDetails

                // When core user info already exists, it is copied with the new first and last
                // names. Otherwise a new one is built that holds only the names.
                getCoreUserInfoLiveData(inMemoryCache)?.apply {
                    value = value?.let { MiniCoreLoggedInUserInfo.`copy$default`(
                        it, null, updatedProfile.firstName,
                        updatedProfile.lastName, null, null, 25, null
                    ) }
                        ?: MiniCoreLoggedInUserInfo(
                            null, updatedProfile.firstName,
                            updatedProfile.lastName, null, null
                        )
                }
                getCompleteUserLiveData(inMemoryCache)?.apply {
                    // Throws IllegalArgumentException if no complete user is cached. The account
                    // and profile are replaced, and the existing account features are kept.
                    value = requireNotNull(value) { "Mini Throw if null. " }.let { it.copy(
                        updatedAccount, it.accountFeatures,
                        updatedProfile
                    ) }
                }
                // Navigation runs only after both cached values hold the saved data.
                getScreenController()?.goBack()
            }
        }
    }

    private fun findAccountSection(): MapAddressSelectFragment.ScreenNavigationListener? {
        return (getScreenController()
            ?.getFragmentByTag(ProfileDetailsFragment::class.getClassTag()) as? ProfileDetailsFragment)
            ?.createLocationPickerListener()
    }

    private fun findDialogSection(tag: String?): GeneralMapFragment.MapCallbacks? {
        return (getScreenController()
            ?.getFragmentByTag(ProfileDetailsFragment::class.getClassTag()) as? ProfileDetailsFragment)
            ?.findLocationSelection()
    }

    private fun showProfileEditor() {
        // Throws IllegalArgumentException when the complete-user live data, its value or its
        // account features are missing.
        val accountFeatures = requireNotNull(getCompleteUserLiveData(inMemoryCache)?.value?.accountFeatures) {
            "Mini Throw if null. "
        }
        // first throws NoSuchElementException when no feature has the PROFILE screen, so that case
        // never reaches requireNotNull.
        val profileFeature = requireNotNull(accountFeatures.first { it.screen == FeatureType.PROFILE }) {
            "Mini Throw if null. "
        }
        // The cast of profileFeature.fields throws ClassCastException if the feature carries some
        // other kind of fields.
        val fragment = ProfileDetailsFragment.newInstance(
            ProfileDetailsFragment.ProfileDetailsFragmentConfig(
                true,
                R.string.mmt_core_generic_save,
                true,
                false,
                true,
                profileFeature.fields as AccountFeatureFields.ProfileDetailsFields
            )
        )
        // Without a parent controller the fragment is never added, and no error is raised.
        getScreenController()?.addFragment(fragment, true, true)
    }

}
