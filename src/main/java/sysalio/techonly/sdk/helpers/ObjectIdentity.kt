package sysalio.techonly.sdk.helpers

/**
 * Describes objects for log lines by class and identity, e.g. "MainViewModel@1b2c3d", so that two
 * instances of one class can be told apart. A null object is described as "null".
 */
object ObjectIdentity {
    /** The class's simple name and the identity hash code in hex. */
    @JvmStatic
    fun describe(any: Any?): String =
        if (any == null) "null" else any.javaClass.simpleName + "@" + identityOf(any)

    /** The identity hash code in hex. */
    @JvmStatic
    fun identityOf(any: Any?): String = Integer.toHexString(System.identityHashCode(any))
}

/** The form BaseMiniFragment logs its injected objects in: the one of [ObjectIdentity]. */
object ObjectDescriber {
    @JvmStatic
    fun describe(any: Any?): String = ObjectIdentity.describe(any)
}
