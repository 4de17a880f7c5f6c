/*
 * Dagger factory that builds a new DefaultViewModel on every get call; the factory itself is one
 * shared, stateless instance.
 */
package sysalio.techonly.sdk.infowithactions;

import dagger.internal.Factory;

public final class ViewModelFactory implements Factory<DefaultViewModel> {

    private static final ViewModelFactory INSTANCE = new ViewModelFactory();

    public static ViewModelFactory create() {
        return INSTANCE;
    }

    @Override
    public DefaultViewModel get() {
        return new DefaultViewModel();
    }
}
