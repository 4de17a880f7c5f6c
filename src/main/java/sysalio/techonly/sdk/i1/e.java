package sysalio.techonly.sdk.i1;

import dagger.internal.Preconditions;

/** Dagger's Preconditions (as shaded into the Bluetooth SDK) under the name the code uses; b(value, message) is checkNotNull. */
public final class e {
    private e() {
    }

    public static <T> T b(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
