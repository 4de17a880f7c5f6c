package sysalio.techonly.sdk.kf;

import kotlin.reflect.KClass;

/** Kotlin's JvmClassMappingKt under the name the code uses: each member calls the real function. */
public final class JvmClassMappingKt {
    private JvmClassMappingKt() {
    }

    /** getJavaClass(kClass) */
    public static <T> Class<T> a(KClass<T> kClass) {
        return kotlin.jvm.JvmClassMappingKt.getJavaClass(kClass);
    }

    public static <T> Class<T> getJavaClass(KClass<T> kClass) {
        return kotlin.jvm.JvmClassMappingKt.getJavaClass(kClass);
    }
}
