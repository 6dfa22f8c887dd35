/*
 * An Action pairing two flags: success, and whether it was shown.
 */
package app.issue.action

class SuccessShown(val success: Boolean, val wasShown: Boolean) : Action
