package sysalio.techonly.sdk.helpers

import kotlin.reflect.KClass

/** Log tags for classes: the class tag, i.e. the canonical class name. */
object LogTags {
    @JvmStatic
    fun forClass(kClass: KClass<*>): String? = FragmentExtensionsKt.getClassTag(kClass)
}
