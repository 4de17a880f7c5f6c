package sysalio.techonly.sdk.errors

import sysalio.techonly.sdk.errormapping.CoreErrorMapper

/** Whether this failure is the network's (no host, timeout): the Kotlin form of [CoreErrorMapper.isNetworkError]. */
fun Throwable.isNetworkError(): Boolean = CoreErrorMapper.isNetworkError(this)
