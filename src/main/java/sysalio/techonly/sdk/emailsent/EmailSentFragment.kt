/*
 * Shows a screen telling the user that an e-mail went to an address, with an optional back arrow
 * and a done button. newInstance stores the Config in the arguments. onCreate reads it back and
 * fetches the Listener from the hosting activity, which must be a MiniFragmentOwner. onViewCreated
 * then wires the views and forwards back and done taps to that listener.
 */
package sysalio.techonly.sdk.emailsent

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.garvevik.mtools.signup.R
import kotlinx.android.parcel.Parcelize
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.navigation.BackListener

/**
 * Tells the user that an e-mail (e.g. the password reset code) went to the given address; "done"
 * ends the flow.
 */
class EmailSentFragment : Fragment() {

    /**
     * Implemented by what the host's navigation listener provider returns; back taps reach its
     * BackListener part.
     */
    interface Listener : BackListener {
        fun onDoneClicked()
    }

    /**
     * @param backEnabled whether the toolbar shows a back arrow
     * @param email the address the e-mail was sent to
     */
    @Parcelize
    data class Config(val backEnabled: Boolean, val email: String) : Parcelable

    private var listener: Listener? = null

    private lateinit var config: Config

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalArgumentException when the fragment was created without newInstance, since
        // the config is then missing.
        config = requireNotNull(arguments?.getParcelable(ARG_CONFIG)) { "Mini Throw if null. " }
        // Fails with ClassCastException if the activity is not a MiniFragmentOwner; the listener
        // is looked up for this fragment's class.
        listener = (activity as MiniFragmentOwner).getNavListenerProvider(this::class, null)
            .getNavigationListener(Listener::class, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_email_sent, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
        // Without back enabled, the toolbar gets no icon and no back handler.
        if (config.backEnabled) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            toolbar.setNavigationOnClickListener { listener?.onBackPressed() }
        }
        view.findViewById<TextView>(R.id.mtools_email_sent_message).text =
            getString(R.string.mtools_email_sent_message, config.email)
        view.findViewById<MaterialButton>(R.id.mtools_email_sent_done_button).setOnClickListener {
            listener?.onDoneClicked()
        }
    }

    companion object {
        private const val ARG_CONFIG = "arg::EmailSentFragment::config"

        fun newInstance(config: Config): EmailSentFragment = EmailSentFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_CONFIG, config) }
        }
    }
}
