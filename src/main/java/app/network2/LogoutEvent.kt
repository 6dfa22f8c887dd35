/*
 * Payload-free event that ErrorHandler posts when a bad-token error arrives.
 */
package app.network2

data object LogoutEvent
