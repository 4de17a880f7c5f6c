package sysalio.techonly.sdk.logging

import kotlin.reflect.KClass

/** The tag log lines of a class are written under: its simple name. */
val KClass<*>.logTag: String
    get() = java.simpleName

/** An object as it appears in log lines: class simple name and identity hash, or "null". */
fun Any?.toLogString(): String =
    if (this == null) "null" else javaClass.simpleName + "@" + Integer.toHexString(System.identityHashCode(this))
