/*
 * Null checks that return their argument unchanged so they can be used inline, as in
 * InstanceFactory.of and SetBuilder.add; on null they throw NullPointerException.
 */
package sysalio.techonly.sdk.injection3;

public final class Preconditions2 {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNullWithMessage(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
