package sysalio.techonly.sdk.navigation

import kotlin.reflect.KClass

/**
 * A [NavigationListenerProvider] that fragments ask for their listener by its class alone.
 */
interface MiniNavListenerProvider : NavigationListenerProvider {

    /** The listener of type [listenerClass], or null when the provider has none for it. */
    fun <T : Availability> getListener(listenerClass: KClass<T>): T? = getNavigationListener(listenerClass, null)
}
