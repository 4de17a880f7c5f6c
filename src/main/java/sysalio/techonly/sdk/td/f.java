package sysalio.techonly.sdk.td;

import dagger.internal.Preconditions;

/** Dagger's Preconditions under the name the code uses; each member calls the real one. */
public final class f {
    private f() {
    }

    /** Preconditions.checkNotNull(reference, errorMessage). */
    public static <T> T c(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
