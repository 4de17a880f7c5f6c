@file:JvmName("NavigationTagKt")

package sysalio.techonly.sdk.navigation

/** The log tag of the navigator: the Kotlin form of [NavigationTags.getTag]. */
internal val tag: String
    get() = NavigationTags.getTag()
