package sysalio.techonly.sdk.di;

import dagger.internal.Preconditions;

/** Dagger's Preconditions under the name the code uses; each member calls the real one. */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /** The component-method check with the code's message: Preconditions.checkNotNull(reference, errorMessage). */
    public static <T> T checkNotNullFromComponent(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
