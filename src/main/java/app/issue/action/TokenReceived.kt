/*
 * An Action carrying a non-null token string as its payload.
 */
package app.issue.action

class TokenReceived(val token: String) : Action
