/*
 * Static helpers: null-tolerant equality, both as a method and as one shared d instance, checks
 * for null and for positive values that throw with a caller's label, and three-way comparisons for
 * int and long.
 */
package sysalio.techonly.sdk.de;

import sysalio.techonly.sdk.be.d;

public final class b {
    /**
     * One shared instance; d() casts it to any T because the comparison only works on Object.
     */
    static final d<Object, Object> a = new d<Object, Object>() {
        @Override
        public boolean a(Object obj, Object obj2) {
            return b.c(obj, obj2);
        }
    };

    public static boolean c(Object obj, Object obj2) {
        // The identity test comes first, so two nulls are equal; a null first argument never
        // reaches equals.
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    public static <T> d<T, T> d() {
        return (d<T, T>) a;
    }

    public static <T> T e(T t, String str) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException(str);
    }

    public static int f(int i, String str) {
        if (i > 0) {
            return i;
        }
        // For example, f(0, "size") throws with the message "size > 0 required but it was 0".
        throw new IllegalArgumentException(str + " > 0 required but it was " + i);
    }

    /**
     * Compares rather than subtracts, so extreme values cannot overflow: a(Integer.MIN_VALUE, 1)
     * gives -1.
     */
    public static int a(int i, int i2) {
        if (i < i2) {
            return -1;
        }
        return i > i2 ? 1 : 0;
    }

    public static int b(long j, long j2) {
        if (j < j2) {
            return -1;
        }
        return j > j2 ? 1 : 0;
    }
}
