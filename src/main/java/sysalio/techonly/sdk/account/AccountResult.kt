package sysalio.techonly.sdk.account

/**
 * What the sign-up screen reports: the account was created and its session stored
 * ([Credentials], with the e-mail and password entered), or it cannot be used before it is
 * activated ([SignUpFailed]).
 */
sealed class AccountResult {
    data class Credentials(val email: String, val password: String) : AccountResult()

    object SignUpFailed : AccountResult()
}
