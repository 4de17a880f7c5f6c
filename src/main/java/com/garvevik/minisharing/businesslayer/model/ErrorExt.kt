@file:JvmName("ErrorExtKt")

package com.garvevik.minisharing.businesslayer.model

import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode
import sysalio.techonly.sdk.errors2.ServiceException

/**
 * True for the backend's answer that this device must first be verified (a new device for the
 * account). The app then shows the device verification screen instead of an error.
 */
val Throwable.isMiniError: Boolean
    get() = this is ServiceException && errorCode == MiniServerErrorCode.DEVICE_CHANGE_VERIFICATION_REQUIRED

/**
 * Errors that leave the request's purpose met: re-registering the device id answers "verification
 * required" when a new code has been sent, which is what a resend asks for.
 */
fun Throwable.isIgnorable(): Boolean = isMiniError
