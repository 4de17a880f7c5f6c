package sysalio.techonly.sdk.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.garvevik.mtools.signup.R

/**
 * Screen shown while the app finds out whether a stored session can be used: a loading indicator
 * and nothing else.
 */
class LoadingFragment : Fragment() {

    /**
     * The loading screen offers no navigation; the listener only reports itself unavailable.
     */
    abstract class Listener : sysalio.techonly.sdk.navigation.Availability {
        override fun isAvailable(): Boolean = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_loading, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MiniCircularLoadingIndicator>(R.id.loading_indicator).show()
    }

    companion object {
        fun newInstance(): LoadingFragment = LoadingFragment()
    }
}
