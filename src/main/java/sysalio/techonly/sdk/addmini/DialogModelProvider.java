/*
 * Dagger factory that builds a new AddMiniErrorViewModel on every get() call, served from one
 * shared stateless instance.
 */
package sysalio.techonly.sdk.addmini;

import dagger.internal.Factory;

public final class DialogModelProvider implements Factory<AddMiniErrorViewModel> {

    public static DialogModelProvider getInstance() {
        return instance;
    }
    private static final DialogModelProvider instance = new DialogModelProvider();

    @Override
    public AddMiniErrorViewModel get() {
        return new AddMiniErrorViewModel();
    }
}
