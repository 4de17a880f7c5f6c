package sysalio.techonly.sdk.extensions

import com.garvevik.minisharing.businesslayer.model.Vehicle
import com.garvevik.mtools.signup.businesslayer.repository.model.CompleteUser
import sysalio.techonly.sdk.minisharing.CurrentUserOwnership
import sysalio.techonly.sdk.minisharing.DateTimeExtensions
import java.time.LocalDateTime
import java.util.Date

/** CurrentUserOwnership.isCurrentUserOwner as the extension the Kotlin callers use. */
fun Vehicle.isCurrentUserOwner(user: CompleteUser?): Boolean = CurrentUserOwnership.isCurrentUserOwner(this, user)

/** DateTimeExtensions.toDate as the extension the Kotlin callers use. */
fun LocalDateTime.toDate(): Date = DateTimeExtensions.toDate(this)
