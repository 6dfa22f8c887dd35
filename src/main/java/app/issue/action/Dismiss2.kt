package app.issue.action

/** @suppress
 */
internal object Dismiss : Action
