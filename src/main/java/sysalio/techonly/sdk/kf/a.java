package sysalio.techonly.sdk.kf;

import kotlin.reflect.KClass;

/** Kotlin's JvmClassMappingKt under the name the code uses: each member calls the real function. */
public final class a {
    private a() {
    }

    /** getJavaClass(kClass) */
    public static <T> Class<T> a(KClass<T> kClass) {
        return kotlin.jvm.JvmClassMappingKt.getJavaClass(kClass);
    }
}
