/*
 * Shows an info dialog whose texts, optional image, buttons and background come from a
 * DialogConfig parcelled into the fragment arguments. newInstance stores the config, onCreate
 * reads it back, and onViewCreated wraps the inflated layout in a ViewStore, binds it, then
 * attaches click handlers. Each button click is forwarded to a Listener that the owning activity
 * hands out through a NavigationListenerProvider, looked up by the config's instanceName. The
 * config must be set before createListener runs, since that method reads config.instanceName from
 * a lateinit field.
 */
package sysalio.techonly.sdk.session

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import sysalio.techonly.sdk.compat.BundleBuilder
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory
import sysalio.techonly.sdk.helpers.getColor
import sysalio.techonly.sdk.helpers.hide
import sysalio.techonly.sdk.helpers.show
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import com.sysalio.minisharing.R
import com.google.android.material.button.MaterialButton

class CloseableInfoDialogFragment : BaseMiniFragment<UserSession, CloseableInfoDialogFragment.Listener>() {
    companion object {
        private const val CONFIG = "closeable_info_dialog_fragment:arg_config"

        fun newInstance(config: DialogConfig): CloseableInfoDialogFragment {
            return CloseableInfoDialogFragment().apply {
                arguments = BundleBuilder.build(Pair(CONFIG, config))
            }
        }

        /**
         * Throws IllegalArgumentException both when the arguments bundle is null and when it holds
         * no config under CONFIG.
         */
        fun fromBundle(arguments: Bundle?) =
                arguments?.getParcelable<DialogConfig>(CONFIG)
                        ?: throw IllegalArgumentException("Mini Throw if null. ")
    }

    private lateinit var viewStore: ViewStore
    private lateinit var config: DialogConfig

    /**
     * With no listener attached the fragment reports itself inactive; otherwise it follows the
     * listener's own availability.
     */
    override fun isActive(): Boolean = listener?.isAvailable ?: false

    override val viewModelClass = UserSession::class

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the lateinit config already holds a value when
        // super.onCreate runs.
        config = fromBundle(arguments)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.app_mini_closeable_info_dialog_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewStore = ViewStore(view)

        bindViews()
        bindClickListeners()
    }

    // The owning activity supplies the provider that hands out this fragment's listener
    override fun createListener(): Listener {
        val fragmentClass = CloseableInfoDialogFragment::class
        val instanceName = config.instanceName
        // The activity must implement ScreenComponentFactory and its component must be a
        // NavigationListenerProvider; failing the second cast turns into a RuntimeException naming
        // the class that was returned.
        val provider = try {
            (activity as ScreenComponentFactory)
                    .newFragmentComponent(fragmentClass, instanceName) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException("The MiniNavListenerProvider (i.e. " +
                    (activity as ScreenComponentFactory).newFragmentComponent(fragmentClass, instanceName).javaClass.canonicalName +
                    ") returned by the MiniFragmentOwner needs to be a subclass of " +
                    NavigationListenerProvider::class.java.canonicalName + ".", e)
        }
        // The listener is picked by both its type and the instanceName, so two dialogs with
        // different names can get different listeners.
        return provider.getNavigationListener(Listener::class, config.instanceName)
    }

    private fun bindViews() {
        viewStore.view.setBackgroundColor(getColor(config.dialogBackgroundResId))
        viewStore.titleText.setText(config.titleResId)
        viewStore.primaryButton.setText(config.primaryButtonResId)
        // -1 marks an optional part as absent: a config built with only titleResId and
        // primaryButtonResId hides the secondary button, the subtitle and the image.
        if (config.secondaryButtonResId != -1) {
            viewStore.secondaryButton.show()
            viewStore.secondaryButton.setText(config.secondaryButtonResId)
        } else {
            viewStore.secondaryButton.hide()
        }
        if (config.subtitleResId != -1) {
            viewStore.subtitleText.show()
            viewStore.subtitleText.setText(config.subtitleResId)
        } else {
            viewStore.subtitleText.hide()
        }
        if (config.contentImageResId != -1) {
            viewStore.contentImage.show()
            viewStore.contentImage.setImageResource(config.contentImageResId)
        } else {
            viewStore.contentImage.hide()
        }
    }

    private fun bindClickListeners() {
        // If no listener is attached, clicks do nothing.
        viewStore.primaryButton.setOnClickListener { listener?.onPrimaryClick(this) }
        viewStore.secondaryButton.setOnClickListener { listener?.onSecondaryClick(this) }
        viewStore.closeButton.setOnClickListener { listener?.onCloseClick(this) }
    }

    /**
     * Every callback defaults to a no-op and availability defaults to true, so subclasses override
     * only the clicks they handle.
     */
    abstract class Listener : Availability {
        override fun isAvailable(): Boolean = true

        open fun onPrimaryClick(fragment: CloseableInfoDialogFragment) = Unit
        open fun onSecondaryClick(fragment: CloseableInfoDialogFragment) = Unit
        open fun onCloseClick(fragment: CloseableInfoDialogFragment) = Unit
    }

    /**
     * Only titleResId and primaryButtonResId must be given; the other resource ids default to -1,
     * meaning hidden, and the background defaults to the overlay color.
     */
    data class DialogConfig(
            val instanceName: String = "",
            @StringRes val titleResId: Int,
            @StringRes val subtitleResId: Int = -1,
            @DrawableRes val contentImageResId: Int = -1,
            @StringRes val primaryButtonResId: Int,
            @StringRes val secondaryButtonResId: Int = -1,
            @ColorRes val dialogBackgroundResId: Int = R.color.black_overlay_background
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DialogConfig> {
                // Reads a string then six ints in constructor order, which must stay in step with
                // writeToParcel; adding a field means changing both at the same place in the
                // sequence.
                override fun createFromParcel(parcel: Parcel) = DialogConfig(
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt()
                )

                override fun newArray(size: Int): Array<DialogConfig?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Writes instanceName first, then the six resource ids in declaration order, the order
         * createFromParcel expects.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(instanceName)
            dest.writeInt(titleResId)
            dest.writeInt(subtitleResId)
            dest.writeInt(contentImageResId)
            dest.writeInt(primaryButtonResId)
            dest.writeInt(secondaryButtonResId)
            dest.writeInt(dialogBackgroundResId)
        }
    }

    /**
     * Each view is looked up on first access and then cached; a new ViewStore is made for every
     * created view, so cached views never outlive their layout.
     */
    private class ViewStore(val view: View) {
        val titleText: TextView by lazy { view.findViewById<TextView>(R.id.fragment_app_mini_closeable_info_dialog_title_text) }
        val primaryButton: MaterialButton by lazy { view.findViewById<MaterialButton>(R.id.fragment_app_mini_closeable_info_dialog_primary_button) }
        val secondaryButton: MaterialButton by lazy { view.findViewById<MaterialButton>(R.id.fragment_app_mini_closeable_info_dialog_secondary_button) }
        val subtitleText: TextView by lazy { view.findViewById<TextView>(R.id.fragment_app_mini_closeable_info_dialog_subtitle_text) }
        val contentImage: ImageView by lazy { view.findViewById<ImageView>(R.id.fragment_app_mini_closeable_info_dialog_content_image) }
        val closeButton: ImageButton by lazy { view.findViewById<ImageButton>(R.id.fragment_app_mini_closeable_info_dialog_close_button) }
    }
}
