/*
 * Shows a screen where the user edits a closing message for a booking, prefilled from a parcelable
 * config passed in the fragment arguments. newInstance packs the config into the arguments,
 * onCreate reads it back, and onViewCreated binds the toolbar and text field through a lazily
 * resolved view holder. Tapping a toolbar menu item hands the typed text to the listener. A back
 * request instead opens a confirmation dialog, whose negative button hands over a null message.
 */
package sysalio.techonly.sdk.endbookingmessage

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.datepicker.MiniInfoDialog
import sysalio.techonly.sdk.helpers.getClassTag
import sysalio.techonly.sdk.helpers.hideKeyboard
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import com.sysalio.minisharing.R

class EndBookingMessageFragment : BaseMiniFragment<SessionHolder, EndBookingMessageFragment.Listener>(),
        MiniInfoDialog.ListenerProvider {

    private lateinit var viewStore: ViewStore
    private lateinit var config: EndBookingMessageFragmentConfig

    abstract class Listener : Availability {
        open fun onCommentSubmitted(fragment: EndBookingMessageFragment, message: String?) {}
    }

    /**
     * True while a dialog with MiniInfoDialog's class tag is attached, so repeated back presses do
     * not stack several confirmation dialogs.
     */
    private val hasConfirmDialog: Boolean
        get() = fragmentManager?.findFragmentByTag(MiniInfoDialog::class.getClassTag()) != null

    /**
     * Builds the button handlers for the confirmation dialog that isActive opens; the key is not
     * consulted.
     */
    override fun createListener(key: String?) = object : MiniInfoDialog.ButtonListener {
        override fun onNegativeClick(dialogFragment: MiniInfoDialog, key: String?) {
            // A null message tells the listener the user left without submitting, unlike the menu
            // path, which passes the field's contents.
            listener?.onCommentSubmitted(fragment = this@EndBookingMessageFragment, message = null)

        }

        override fun onPositiveClick(dialogFragment: MiniInfoDialog, key: String?) {
            //do nothing
        }

    }

    // Resolves the listener through the nav listener provider of the hosting activity
    override fun createListener(): Listener? {
        val fragmentClass = this::class
        // The host activity must implement MiniFragmentOwner, and its provider must be a
        // NavigationListenerProvider, or the cast fails and is rethrown with the provider's class
        // name.
        val provider = try {
            (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException("The MiniNavListenerProvider (i.e. " +
                    (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null)!!.javaClass.canonicalName +
                    ") " + "returned by the MiniFragmentOwner needs to be a subclass of " +
                    NavigationListenerProvider::class.java.canonicalName + '.', e)
        }
        return provider.getNavigationListener(Listener::class, null)
    }

    override val viewModelClass get() = SessionHolder::class

    data class EndBookingMessageFragmentConfig(
            val currentMessage: String?,
            val backEnabled: Boolean
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Fields are written string first, then int, and createFromParcel must read them in that
         * same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(currentMessage)
            val backEnabledVal = if (backEnabled) {
                1
            } else 0
            parcel.writeInt(backEnabledVal)
        }

        companion object CREATOR : Parcelable.Creator<EndBookingMessageFragmentConfig> {
            override fun createFromParcel(parcel: Parcel): EndBookingMessageFragmentConfig {
                val currentMessage = parcel.readString()
                val backEnabledVal = parcel.readInt()
                var backEnabled = false
                // Any nonzero int restores true, so the 1 written for true reads back as true and
                // 0 as false.
                if (backEnabledVal != 0) {
                    backEnabled = true;
                }
                return EndBookingMessageFragmentConfig(currentMessage, backEnabled)
            }

            override fun newArray(size: Int): Array<EndBookingMessageFragmentConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one used in newInstance; a fragment created without these
        // arguments throws here.
        config = arguments?.getParcelable<EndBookingMessageFragmentConfig>("args::EndBookingMessage::config")
                ?: throw IllegalArgumentException("Mini Throw if null. ")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.app_mini_booking_comment_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewStore = ViewStore(view)
        // Back presses route to isActive, which asks for confirmation rather than leaving at once.
        setupBackNavigation(toolbar = viewStore.toolbar,
                iconResource = R.drawable.ic_arrow_back,
                onBack = { isActive() })

        viewStore.input.setText(config.currentMessage)
        // Every toolbar menu item submits. The keyboard is hidden first so it does not stay open
        // after the listener moves on, and returning true marks the click handled.
        viewStore.toolbar.setOnMenuItemClickListener {
            requireView().hideKeyboard()
            listener?.onCommentSubmitted(fragment = this@EndBookingMessageFragment, message = viewStore.input.text?.toString())
            true
        }
    }

    override fun isActive(): Boolean {
        if (hasConfirmDialog.not()) {
            MiniInfoDialog.show(MiniInfoDialog.Config(
                    null,
                    false,
                    R.string.app_mini_driver_message_confirm_dialog_title, null,
                    R.string.app_mini_driver_message_confirm_dialog_subtitle, null,
                    R.string.app_mini_driver_message_confirm_dialog_button_top,
                    R.string.app_mini_driver_message_confirm_dialog_button_bottom
            ), this)
        }

        // Returns true in every case, including when a dialog is already showing.
        return true
    }

    companion object Factory {
        fun newInstance(config: EndBookingMessageFragmentConfig): EndBookingMessageFragment {
            val fragment = EndBookingMessageFragment()
            fragment.arguments = bundleOf(
                    "args::EndBookingMessage::config" to config,
                    "arg::MiniFragmentSupportsBackNavigation" to config.backEnabled
            )
            return fragment
        }
    }

    /**
     * Views are looked up on first access. A new holder is made in each onViewCreated, so it
     * points at the current view tree.
     */
    private class ViewStore(rootView: View) {
        val toolbar: Toolbar by lazy { rootView.findViewById<Toolbar>(R.id.app_mini_end_booking_message_toolbar) }
        val input: EditText by lazy { rootView.findViewById<EditText>(R.id.app_mini_end_booking_message_input) }
    }


}
