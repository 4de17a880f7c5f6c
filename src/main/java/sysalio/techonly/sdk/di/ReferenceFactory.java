package sysalio.techonly.sdk.di;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

/** Dagger's InstanceFactory under the name the code uses; create() is the real member. */
public final class ReferenceFactory {
    private ReferenceFactory() {
    }

    public static <T> Factory<T> create(T instance) {
        return InstanceFactory.create(instance);
    }
}
