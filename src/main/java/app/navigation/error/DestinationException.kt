/*
 * Declares a throwable carrying only a message, visible only within this module.
 */
package app.navigation.error

internal class DestinationException(s: String) : Throwable(s)
