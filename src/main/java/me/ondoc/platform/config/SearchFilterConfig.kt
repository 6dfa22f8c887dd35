/*
 * Sealed marker type, so its implementations must live in this package and module.
 */
package me.ondoc.platform.config

sealed interface SearchFilterConfig
