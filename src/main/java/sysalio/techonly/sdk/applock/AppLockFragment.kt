/*
 * Shows a full-screen lock page for one LockScreenError, built from an AppLockScreenConfig that
 * newInstance stores in the fragment arguments. createDisplaySettings turns an error type into the
 * drawable and string resources the page needs. In onCreate the fragment gets its listener from
 * the hosting activity's provider. In onViewCreated it reads the config back and binds it to the
 * views. A tap on the confirm button is passed to the listener with this fragment, so the listener
 * can read the config id, lock type and payload.
 */
package sysalio.techonly.sdk.applock

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import sysalio.techonly.sdk.drawable2.DrawableIds
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.drawable2.R
import sysalio.techonly.sdk.drawable2.StringResources
import sysalio.techonly.sdk.helpers.hide
import sysalio.techonly.sdk.helpers.show
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import com.google.android.material.button.MaterialButton
import kotlinx.android.parcel.Parcelize

/**
 * Lock screen showing an optional image, a title, a message and an optional confirm button
 * for a [LockScreenError].
 */
class AppLockFragment : Fragment() {

    /**
     * Stays null until onCreate resolves it; the safe call on click means a null listener just
     * ignores the tap.
     */
    private var listener: AppLockListener? = null
    /**
     * Set only in onViewCreated, so calling the getters below before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var config: AppLockScreenConfig

    private lateinit var viewStore: ViewStore

    fun getConfigId() = config.id

    fun getLockType() = config.lockType

    fun getPayload() = config.payload

    private fun bindContent() {
        // setText returns Unit, never null, so the elvis branch runs only when no label resource
        // is given; the button is then hidden and can't be clicked.
        config.appLockScreenDisplaySettings.confirmButtonLabelRes?.let {
            viewStore.confirmButton.show()
            viewStore.confirmButton.setText(it)
        } ?: viewStore.confirmButton.hide()

        // With a null image resource, for example SOMETHING_WENT_WRONG, the logo view is hidden
        // instead of left empty.
        config.appLockScreenDisplaySettings.imageRes?.let {
            viewStore.logo.setImageResource(it)
        } ?: viewStore.logo.hide()

        viewStore.subtitle.setText(config.appLockScreenDisplaySettings.headerLabelRes)

        viewStore.message.setText(config.appLockScreenDisplaySettings.messageLabelRes)
    }

    private fun bindClickListener() {
        viewStore.confirmButton.setOnClickListener {
            listener?.onConfirmClicked(this)
        }
    }

    /**
     * Each view is looked up on first access and then cached, for the root view passed at
     * creation.
     */
    private class ViewStore(view: View) {
        val logo: ImageView by lazy { view.findViewById(R.id.mmt_app_lock_fragment_image_logo) }
        val subtitle: TextView by lazy { view.findViewById(R.id.mmt_app_lock_fragment_subtitle) }
        val message: TextView by lazy { view.findViewById(R.id.mmt_app_lock_fragment_message) }
        val confirmButton: MaterialButton by lazy { view.findViewById(R.id.mmt_app_lock_fragment_confirm_button) }
    }

    /**
     * By default the listener reports itself as not available, and a confirm tap does nothing
     * until a subclass overrides it.
     */
    abstract class AppLockListener : Availability {
        override fun isAvailable() = false
        open fun onConfirmClicked(fragment: AppLockFragment) = Unit
    }

    companion object Factory {
        private const val ARG_CONFIG = "arg:app_lock_settings"
        /**
         * The config travels as a Parcelable argument, so a recreated fragment reads the same
         * config in onViewCreated.
         */
        fun newInstance(config: AppLockScreenConfig) = AppLockFragment().also {
            it.arguments = Bundle().apply {
                putParcelable(ARG_CONFIG, config)
            }
        }

        /**
         * The when covers every error with a resource set of image, title, message and button
         * label; only SOMETHING_WENT_WRONG has a null image.
         */
        fun createDisplaySettings(appLockType: LockScreenError) = when (appLockType) {
            LockScreenError.SERVER_MAINTENANCE -> LockScreenDisplaySettings(
                DrawableIds.mmt_app_lock_screen_app_maintenance,
                StringResources.mmt_core_app_lock_maintenance_title,
                StringResources.mmt_core_app_lock_maintenance_subtitle,
                StringResources.mmt_core_app_lock_maintenance_button_title
            )
            LockScreenError.NO_INTERNET -> LockScreenDisplaySettings(
                DrawableIds.mmt_app_lock_screen_no_internet,
                StringResources.mmt_core_app_lock_no_internet_title,
                StringResources.mmt_core_app_lock_no_internet_subtitle,
                StringResources.mmt_core_app_lock_no_internet_button_title
            )
            LockScreenError.CLIENT_OUTDATED -> LockScreenDisplaySettings(
                DrawableIds.mmt_app_lock_screen_app_deprecated,
                StringResources.mmt_core_app_lock_deprecation_title,
                StringResources.mmt_core_app_lock_deprecation_subtitle_android,
                StringResources.mmt_core_app_lock_deprecation_button_title_android
            )
            LockScreenError.BLUETOOTH_DISABLED -> LockScreenDisplaySettings(
                DrawableIds.mmt_app_lock_screen_bluetooth,
                StringResources.bluetooth_label_disabled_title,
                StringResources.bluetooth_label_disabled_subtitle,
                StringResources.bluetooth_button_action
            )
            LockScreenError.SOMETHING_WENT_WRONG -> LockScreenDisplaySettings(
                null,
                StringResources.mmt_core_app_lock_something_went_wrong_title,
                StringResources.mmt_core_app_lock_something_went_wrong_message,
                StringResources.mmt_core_app_lock_something_went_wrong_button
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the provider isn't a NavigationListenerProvider, the catch block asks for it a second
        // time to put its class name in the error. If the activity isn't a MiniFragmentOwner, the
        // cast in the catch block fails again, so a plain ClassCastException escapes.
        val fragmentClass = AppLockFragment::class
        // The hosting activity hands out the provider that resolves this fragment's listener
        val provider = try {
            (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null).javaClass.canonicalName +
                    ") " + "returned by the MiniFragmentOwner needs to be a subclass of " +
                    NavigationListenerProvider::class.java.canonicalName + ".",
                e
            )
        }
        // A non-null cast, so a provider that returns another type or null makes onCreate throw.
        listener = provider.getNavigationListener(AppLockListener::class, null) as AppLockListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.mmt_app_lock_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come before bindContent, which reads the views through viewStore.
        viewStore = ViewStore(view)

        // Throws IllegalArgumentException when the fragment was created without newInstance or
        // without the config argument.
        config = requireNotNull(arguments?.getParcelable<AppLockScreenConfig>(ARG_CONFIG)) { "Mini Throw if null. " }

        bindContent()
        bindClickListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Parcelable so it fits in the arguments Bundle; id defaults to an empty string and payload is
     * optional.
     */
    @Parcelize
    data class AppLockScreenConfig(
        val id: String = "",
        val lockType: LockScreenError,
        val appLockScreenDisplaySettings: LockScreenDisplaySettings,
        val payload: Parcelable? = null
    ) : Parcelable
}
