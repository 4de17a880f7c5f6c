/*
 * Supplies EmailVerificationPresenter instances through one shared factory with no state. Each
 * get() returns a new presenter with no dependencies, and its deviceId and callbacks are set
 * afterwards.
 */
package sysalio.techonly.sdk.minibooking;

import dagger.internal.Factory;

public final class EmailVerificationPresenterFactory implements Factory<EmailVerificationPresenter> {
    private static final EmailVerificationPresenterFactory INSTANCE = new EmailVerificationPresenterFactory();

    @Override
    public EmailVerificationPresenter get() {
        return new EmailVerificationPresenter();
    }

    public static EmailVerificationPresenterFactory getInstance() {
        return INSTANCE;
    }

}
