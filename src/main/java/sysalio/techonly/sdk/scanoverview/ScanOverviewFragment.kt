/*
 * Shows a screen with a configurable title, subtitle, image and two buttons, and passes button
 * taps on to a listener supplied by the hosting activity. Factory.newInstance stores a
 * ScanOverviewConfig in the fragment arguments. onViewCreated reads it back through fromArguments,
 * fills the texts and image, and wires the clicks. The config travels as five ints in a fixed
 * order that ConfigCreator must read in the same order. createListener expects the activity to be
 * a MiniFragmentOwner whose provider is a NavigationListenerProvider.
 */
package sysalio.techonly.sdk.scanoverview

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton

internal class ScanOverviewFragment :
    BaseMiniFragment<ScanOverviewViewModel, ScanOverviewFragment.ScanOverviewListener>() {

    /**
     * The fragment's configuration.
     */
    internal data class ScanOverviewConfig(
        @StringRes val titleResId: Int = com.sysalio.minisharing.R.string.app_mini_couple_label_subtitle_top,
        @StringRes val subtitleTextId: Int = com.sysalio.minisharing.R.string.app_mini_couple_label_subtitle_bottom,
        @StringRes val scanButtonResId: Int = com.sysalio.minisharing.R.string.app_mini_couple_button_scan,
        @StringRes val enterManuallyButtonResId: Int = com.sysalio.minisharing.R.string.app_mini_couple_button_manual,
        @DrawableRes val contentImageResId: Int = com.sysalio.minisharing.R.drawable.add_mini_step_2
    ) : Parcelable {

        /**
         * Returns 0 because only plain ints are written, so the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Writes the five ids in constructor order. createFromParcel reads them by position, so
         * changing the order on one side only swaps values; for example, the title would show the
         * subtitle string.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(titleResId)
            parcel.writeInt(subtitleTextId)
            parcel.writeInt(scanButtonResId)
            parcel.writeInt(enterManuallyButtonResId)
            parcel.writeInt(contentImageResId)
        }

        /**
         * Restores a configuration in the order written by [writeToParcel].
         */
        class ConfigCreator : Parcelable.Creator<ScanOverviewConfig> {
            /**
             * The reads are positional: the first int becomes titleResId and the fifth becomes
             * contentImageResId, matching writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): ScanOverviewConfig = ScanOverviewConfig(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<ScanOverviewConfig?> = arrayOfNulls(size)
        }

        internal companion object {
            @JvmField
            val CREATOR = ConfigCreator()
        }
    }

    /**
     * The fragments argument-factory.
     */
    internal companion object Factory {
        /**
         * The config key must match the one read in fromArguments. The back-navigation flag is set
         * to true for every instance built here.
         */
        fun newInstance(config: ScanOverviewConfig) = ScanOverviewFragment().apply {
            arguments = bundleOf(
                "scan_overview_fragment:arg_config" to config,
                "arg::MiniFragmentSupportsBackNavigation" to true
            )
        }

        /**
         * A null bundle or a missing key throws IllegalArgumentException, so a fragment created
         * without newInstance fails in onViewCreated.
         */
        fun fromArguments(bundle: Bundle?): ScanOverviewConfig =
            bundle?.getParcelable("scan_overview_fragment:arg_config") ?: throw IllegalArgumentException("")

    }

    /**
     * Listener for navigation events triggered from this fragment.
     */
    abstract class ScanOverviewListener : Availability {

        /**
         * Notify listeners.
         */
        open fun onScanClicked() {}
        /**
         * Like onScanClicked, this does nothing by default, so a subclass overrides only the taps
         * it handles.
         */
        open fun onEnterManuallyClicked() {}

        /**
         * Marks this fragment as available.
         */
        override fun isAvailable(): Boolean = true
    }

    /**
     * Provides interesting views from our layout file.
     *
     * @param view the root view of the corresponding fragment.
     */
    private class ViewStore(view: View) {
        /**
         * Each lookup runs on first access and is then cached. A new ViewStore is built in every
         * onViewCreated, so the cached views always belong to the current view hierarchy.
         */
        val toolbar: MaterialToolbar by lazy { view.findViewById(com.garvevik.minisharing.R.id.fragment_scan_mini_overview_toolbar) }
        val titleView: TextView by lazy { view.findViewById(com.garvevik.minisharing.R.id.fragment_scan_mini_overview_title) }
        val subtitleView: TextView by lazy { view.findViewById(com.garvevik.minisharing.R.id.fragment_scan_mini_overview_subtitle) }
        val contentImage: ImageView by lazy { view.findViewById(com.garvevik.minisharing.R.id.fragment_scan_mini_overview_content_image) }
        val scanButton: MaterialButton by lazy { view.findViewById(com.garvevik.minisharing.R.id.fragment_scan_mini_overview_scan_button) }
        val enterManuallyButton: MaterialButton by lazy { view.findViewById(com.garvevik.minisharing.R.id.fragment_scan_mini_overview_enter_manually_button) }
    }

    /**
     * Both fields are assigned in onViewCreated. Reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewStore: ViewStore
    private lateinit var config: ScanOverviewConfig

    override val viewModelClass = ScanOverviewViewModel::class

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(com.sysalio.minisharing.R.layout.app_mini_fragment_scan_mini_overview, container, false)

    /**
     * Initialize view-store, extract configuration, and display UI with configuration values.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // viewStore and config must be set before bindViews and bindClickListeners run, since both
        // read these fields.
        viewStore = ViewStore(view)

        config = ScanOverviewFragment.fromArguments(arguments)

        // The availability lambda yields null when no listener is set.
        setupBackNavigation(viewStore.toolbar, com.sysalio.minisharing.R.drawable.ic_arrow_back_black) { listener?.isAvailable() }

        bindViews()
        bindClickListeners()
    }

    /**
     * Resolves the listener from the navigation-listener provider that the owning activity returns for this fragment.
     */
    override fun createListener(): ScanOverviewListener {
        val fragmentClass = ScanOverviewFragment::class
        // The try covers both casts, the activity to MiniFragmentOwner and the provider to
        // NavigationListenerProvider, so a failure in either one reaches the catch.
        val provider = try {
            (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            // The provider is requested a second time only to put its class name into the message.
            // The original exception is kept as the cause.
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null).javaClass.canonicalName +
                    ") " +
                    "returned by the MiniFragmentOwner needs to be a subclass of " +
                    NavigationListenerProvider::class.java.canonicalName +
                    ".",
                e
            )
        }
        // This cast is outside the try, so a provider that returns another listener type raises a
        // ClassCastException without the explanatory message.
        return provider.getNavigationListener(ScanOverviewListener::class, null) as ScanOverviewListener
    }

    /**
     * Each id must resolve to an existing resource, otherwise setText or setImageResource throws
     * Resources.NotFoundException.
     */
    private fun bindViews() = viewStore.run {
            titleView.setText(config.titleResId)
            subtitleView.setText(config.subtitleTextId)
            scanButton.setText(config.scanButtonResId)
            enterManuallyButton.setText(config.enterManuallyButtonResId)
            contentImage.setImageResource(config.contentImageResId)
        }

    /**
     * Because of the safe calls, taps are ignored while no listener is set.
     */
    private fun bindClickListeners() = viewStore.run {
            scanButton.setOnClickListener { listener?.onScanClicked() }
            enterManuallyButton.setOnClickListener { listener?.onEnterManuallyClicked() }
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
