package sysalio.techonly.sdk.internal;

/** Dagger's Preconditions under the name the code uses; each member calls the real one. */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        return dagger.internal.Preconditions.checkNotNull(reference, errorMessage);
    }

    /** The builder check without the class argument: the real check against the value's own class. */
    @SuppressWarnings("unchecked")
    public static <T> void checkBuilderRequirement(T requirement) {
        dagger.internal.Preconditions.checkBuilderRequirement(requirement,
                (Class<T>) (requirement != null ? requirement.getClass() : Object.class));
    }
}
