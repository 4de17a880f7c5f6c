package sysalio.techonly.sdk.navigation

/**
 * Listener of a screen whose only navigation is back: [onBackPressed] returns true when it handled
 * the back event. It is the fragment's [Availability] check, which the screens call on back.
 */
interface BackListener : Availability {
    fun onBackPressed(): Boolean

    override fun isAvailable(): Boolean = onBackPressed()
}
