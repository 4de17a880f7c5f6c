package sysalio.techonly.sdk.mf;

import kotlin.reflect.KClass;

/** Kotlin's Reflection under the name the code uses: it is the real class, with the short names mapped onto its members. */
public class q extends kotlin.jvm.internal.Reflection {
    /** getOrCreateKotlinClass(javaClass) */
    public static KClass b(Class javaClass) {
        return getOrCreateKotlinClass(javaClass);
    }
}
