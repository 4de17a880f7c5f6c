/*
 * Supplies BookingsViewModel instances through one shared Dagger factory; each get call builds a
 * new, separate view model.
 */
package sysalio.techonly.sdk.bookings;

import dagger.internal.Factory;

public final class BookingsViewModelProvider implements Factory<BookingsViewModel> {
    private static final BookingsViewModelProvider instance = new BookingsViewModelProvider();

    public static BookingsViewModelProvider getInstance() {
        return instance;
    }

    @Override
    public BookingsViewModel get() {
        return new BookingsViewModel();
    }
}
