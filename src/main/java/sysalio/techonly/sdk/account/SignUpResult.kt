package sysalio.techonly.sdk.account

import com.garvevik.mtools.core.session.model.AppCredentials

/**
 * Outcome of a successful sign-up request: either the account is usable at once and the backend
 * returned its credentials, or it must first be activated (the user then signs in with the
 * username and password entered).
 */
sealed class SignUpResult {
    data class Success(val credentials: AppCredentials) : SignUpResult()

    data class ActivationRequired(val username: String, val password: String) : SignUpResult()
}
