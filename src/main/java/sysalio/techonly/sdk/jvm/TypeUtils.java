package sysalio.techonly.sdk.jvm;

import kotlin.reflect.KClass;

/** Kotlin's JvmClassMappingKt under the name the code uses: each member calls the real function. */
public final class TypeUtils {
    private TypeUtils() {
    }

    public static <T> Class<T> getJavaClass(KClass<T> kClass) {
        return kotlin.jvm.JvmClassMappingKt.getJavaClass(kClass);
    }

    /** getJavaClass(kClass) */
    public static <T> Class<T> toJavaClass(KClass<T> kClass) {
        return kotlin.jvm.JvmClassMappingKt.getJavaClass(kClass);
    }
}
