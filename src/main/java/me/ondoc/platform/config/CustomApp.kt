/*
 * An app variant: either the Ondoc singleton or Other, which carries a name.
 */
package me.ondoc.platform.config

sealed interface CustomApp {
    object Ondoc : CustomApp
    data class Other(val name: String) : CustomApp
}
