/*
 * Screen that sends a booking rejection with a typed comment and reports the outcome to a
 * navigator. newInstance stores the config in the arguments, onCreate reads it back, and
 * onViewCreated caches the views before wiring the button and the view model observers. The
 * decline button calls rejectBooking, and the view model's booking, error and loading streams
 * drive keyboard hiding, navigation, a snackbar and the button state.
 */
package sysalio.techonly.sdk.bookingreject

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import sysalio.techonly.sdk.compat.build
import sysalio.techonly.sdk.drawable2.Event2
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory
import sysalio.techonly.sdk.helpers.hideKeyboard
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.snackbar.CustomSnackbar

import com.sysalio.minisharing.R
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator

import kotlinx.android.parcel.Parcelize

import kotlin.reflect.KClass

class DeclineFragment : BaseMiniFragment<BookingRejectViewModel, DeclineFragment.DeclineNavigator>() {

  companion object {

    /**
     * The config key must match the one read in onCreate, or onCreate fails its requireNotNull
     * check.
     */
    fun newInstance(config: OwnerDeclineRequestWithCommentFragmentConfig): DeclineFragment = DeclineFragment().apply {
      arguments = build(
        "args::OwnerDeclineRequestWithComment::config" to config,
        "arg::MiniFragmentSupportsBackNavigation" to true
      )
    }
  }

  override val viewModelClass: KClass<BookingRejectViewModel>
    get() = BookingRejectViewModel::class

  /**
   * Parcelable so it can travel in the arguments Bundle; both fields are passed unchanged to
   * rejectBooking.
   */
  @Parcelize
  data class OwnerDeclineRequestWithCommentFragmentConfig(
    val bookingId: String,
    val isExtensionRequest: Boolean
  ) : Parcelable

  abstract class DeclineNavigator : Availability {

    /**
     * Does nothing by default, so a subclass overrides it only when it must react to a decline.
     */
    open fun onBookingDeclined() = Unit
  }

  /**
   * Looks up all four views once, from the root inflated in onCreateView, so those IDs must exist
   * in that layout.
   */
  private class DeclineViews(rootView: View) {

    val toolbar: Toolbar = rootView.findViewById(
      R.id.app_mini_owner_scheduled_booking_decline_screen_toolbar
    )
    val commentInput: EditText = rootView.findViewById(
      R.id.app_mini_owner_scheduled_booking_decline_comment_input
    )
    val declineButton: View = rootView.findViewById(
      R.id.app_mini_owner_scheduled_booking_decline_button
    )
    val loadingIndicator: MiniCircularLoadingIndicator = rootView.findViewById(
      R.id.app_mini_owner_scheduled_booking_decline_loading_indicator
    )
  }

  private lateinit var config: OwnerDeclineRequestWithCommentFragmentConfig
  private lateinit var viewStore: DeclineViews

  private fun bindViewModel() {
    // Observed with viewLifecycleOwner, so updates stop when the view is destroyed; each booking
    // emission hides the keyboard, then notifies the navigator, if one is set.
    viewModel.booking.observe(
      viewLifecycleOwner,
      Observer {
        hideKeyboard(requireView())
        listener?.onBookingDeclined()
      }
    )
    viewModel.error.observe(
      viewLifecycleOwner,
      Observer<Event2<Throwable>> {
        // Only a non-null contentIfNotHandled shows the snackbar, and its text is always the
        // generic network error string, never the throwable's message.
        if (it.contentIfNotHandled != null) {
          CustomSnackbar.make(requireView(), CustomSnackbar.Duration.LENGTH_SHORT).apply {
            setTextResId(R.string.mmt_core_module_unknown_network_error)
          }.show()
        }
      }
    )
    viewModel.loading.observe(
      viewLifecycleOwner,
      Observer {
        // While loading is true the button is disabled and the indicator shown, so a second tap
        // cannot start another rejection.
        viewStore.declineButton.isEnabled = !it
        if (it) viewStore.loadingIndicator.show() else viewStore.loadingIndicator.hide()
      }
    )
  }

  private fun bindViews() {
    setupBackNavigation(
      viewStore.toolbar, R.drawable.ic_arrow_back,
      {
        hideKeyboard(requireView())
        listener?.isAvailable()
      }
    )
    viewStore.declineButton.setOnClickListener {
      // The comment is trimmed before sending, so "  late  " is sent as "late".
      viewModel.rejectBooking(
        config.bookingId,
        config.isExtensionRequest,
        viewStore.commentInput.text.toString().trim()
      )
    }
  }

  // Resolves the navigator through the component provider of the hosting activity.
  override fun createListener(): DeclineNavigator {
    val fragmentClass = this::class
    // Both casts must succeed. On a ClassCastException the message calls newFragmentComponent a
    // second time to name the class it actually returned.
    val provider = try {
      (activity as ScreenComponentFactory).newFragmentComponent(fragmentClass, null) as NavigationListenerProvider
    } catch (e: ClassCastException) {
      throw RuntimeException(
        "The MiniNavListenerProvider (i.e. " +
          (activity as ScreenComponentFactory).newFragmentComponent(fragmentClass, null).javaClass.canonicalName +
          ") " + "returned by the MiniFragmentOwner needs to be a subclass of " +
          NavigationListenerProvider::class.java.canonicalName + '.',
        e
      )
    }
    return provider.getNavigationListener(DeclineNavigator::class, null)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // getParcelable returns null for a missing key, and requireNotNull then throws
    // IllegalArgumentException with the given message.
    config = requireNotNull(
      arguments?.getParcelable<OwnerDeclineRequestWithCommentFragmentConfig>(
        "args::OwnerDeclineRequestWithComment::config"
      )
    ) { "Mini Throw if null. " }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(
    R.layout.app_mini_owner_booking_request_decline_fragment,
    container,
    false
  )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Must run before bindViews and bindViewModel, since both read the lateinit viewStore and
    // would otherwise throw UninitializedPropertyAccessException.
    viewStore = DeclineViews(view)
    bindViews()
    bindViewModel()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
