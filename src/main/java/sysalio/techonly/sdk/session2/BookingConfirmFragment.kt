/*
 * Shows a confirmation screen built from a BookingConfirmConfig stored in the fragment arguments.
 * The config sets the title, image and primary button label, plus an optional subtitle and
 * secondary button. When the view is created, the fragment wraps the inflated view in ViewStore,
 * reads the config, fills the views and then wires the buttons. It gets its Navigator through the
 * host activity, which acts as a MiniFragmentOwner whose fragment component must be a
 * MiniNavListenerProvider. Button clicks go to that Navigator.
 */
package sysalio.techonly.sdk.session2

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.helpers.show
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.MiniNavListenerProvider
import com.sysalio.minisharing.R
import com.google.android.material.button.MaterialButton
import kotlinx.android.parcel.Parcelize
import kotlin.reflect.KClass

class BookingConfirmFragment : BaseMiniFragment<SessionData, BookingConfirmFragment.Navigator>() {

    // Views of the fragment layout, looked up lazily on first access
    private class ViewStore(view: View) {
        val titleText by lazy { view.findViewById<TextView>(com.garvevik.minisharing.R.id.title_text) }
        val subtitleText by lazy { view.findViewById<TextView>(com.garvevik.minisharing.R.id.subtitle_text) }
        val contentImage by lazy { view.findViewById<ImageView>(com.garvevik.minisharing.R.id.content_image) }
        val primaryButton by lazy { view.findViewById<MaterialButton>(com.garvevik.minisharing.R.id.primary_button) }
        val secondaryButton by lazy { view.findViewById<MaterialButton>(com.garvevik.minisharing.R.id.secondary_button) }
    }

    private lateinit var viewStore: ViewStore

    @Parcelize
    data class BookingConfirmConfig(
        @StringRes val titleResId: Int,
        @StringRes val primaryButtonResId: Int,
        @DrawableRes val contentImageResId: Int,
        @StringRes val secondaryButtonResId: Int,
        @StringRes val subtitleTextId: Int,
    ) : Parcelable

    private lateinit var config: BookingConfirmConfig

    /**
     * A null listener makes the fragment inactive; otherwise the listener's availability decides.
     */
    override fun isActive(): Boolean = listener?.isAvailable ?: false

    override val viewModelClass: KClass<SessionData>
        get() = SessionData::class

    override fun createListener(): Navigator {
        // The host activity is cast to MiniFragmentOwner, and the component it returns for this
        // fragment class is cast to MiniNavListenerProvider; the second cast failing is reported
        // with the component's class name.
        val listenerProvider = try {
            (activity as MiniFragmentOwner)
                .newFragmentComponent(BookingConfirmFragment::class, null) as MiniNavListenerProvider
        } catch (e: ClassCastException) {
            val message = "The MiniNavListenerProvider (i.e. " +
                    "${(activity as MiniFragmentOwner).newFragmentComponent(BookingConfirmFragment::class, null)::class.java.canonicalName}) " +
                    "returned by the MiniFragmentOwner needs to be a subclass of " +
                    "${MiniNavListenerProvider::class.java.canonicalName}."
            throw RuntimeException(message, e)
        }

        return listenerProvider.getNavigationListener(Navigator::class, null)
    }

    companion object {
        /**
         * A null bundle or a missing config under the key both end in IllegalArgumentException
         * from requireNotNull.
         */
        fun fromBundle(bundle: Bundle?): BookingConfirmConfig {
            val config = bundle
                ?.getParcelable<BookingConfirmConfig>("booking_confirm_fragment:arg_config")
            return requireNotNull(config) { "" }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_booking_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewStore = ViewStore(view)
        // Both lateinit fields must be set before bindViews and bindClickListeners read them, or
        // they throw UninitializedPropertyAccessException.
        config = fromBundle(arguments)
        bindViews()
        bindClickListeners()
    }

    abstract class Navigator : Availability {
        /**
         * By default every Navigator counts as available, so isActive is true once a listener
         * exists.
         */
        override fun isAvailable(): Boolean = true

        @CallSuper
        open fun onPrimaryClick() {}

        @CallSuper
        open fun onSecondaryClick() {}
    }

    // ---- setup helpers

    private fun bindViews() {
        with(viewStore) {
            titleText.setText(config.titleResId)
            contentImage.setImageResource(config.contentImageResId)
            primaryButton.setText(config.primaryButtonResId)
            // A resource id of 0 means the element is absent, so the subtitle is only shown and
            // filled when an id is given. For example, subtitleTextId = 0 leaves the subtitle as
            // the layout defines it.
            if (config.subtitleTextId != 0) {
                subtitleText.show()
                subtitleText.setText(config.subtitleTextId)
            }
            if (config.secondaryButtonResId != 0) {
                secondaryButton.show()
                secondaryButton.setText(config.secondaryButtonResId)
            }
        }
    }

    private fun bindClickListeners() {
        with(viewStore) {
            primaryButton.setOnClickListener { listener?.onPrimaryClick() }
            // The secondary click handler is attached under the same nonzero check that shows the
            // button, so a config with secondaryButtonResId = 0 sends no secondary clicks.
            if (config.secondaryButtonResId != 0) {
                secondaryButton.setOnClickListener { listener?.onSecondaryClick() }
            }
        }
    }

    /**
     * viewStore is not cleared here; the next onViewCreated replaces it with a store for the new
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
