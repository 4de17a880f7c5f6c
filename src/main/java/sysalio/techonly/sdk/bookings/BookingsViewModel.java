/*
 * Declares a bookings view model that adds nothing to BaseViewModel.
 */
package sysalio.techonly.sdk.bookings;

import sysalio.techonly.sdk.minifragment.BaseViewModel;

public final class BookingsViewModel extends BaseViewModel {
}
