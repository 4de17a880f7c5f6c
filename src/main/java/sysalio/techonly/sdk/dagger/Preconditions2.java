package sysalio.techonly.sdk.dagger;

import dagger.internal.Preconditions;

/** Dagger's Preconditions under the name the code uses; each member calls the real one. */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
