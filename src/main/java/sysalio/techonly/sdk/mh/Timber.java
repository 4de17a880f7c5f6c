package sysalio.techonly.sdk.mh;

/** Timber under the name the code uses; i(tag) is Timber.tag(tag), as in {@link a}. */
public final class Timber {
    private Timber() {
    }

    public static a.c i(String tag) {
        return a.i(tag);
    }
}
