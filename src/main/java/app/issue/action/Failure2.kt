package app.issue.action

/** @suppress
 */
object Failure : Action
