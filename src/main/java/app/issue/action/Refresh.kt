/*
 * A singleton Action with no payload; only its identity matters.
 */
package app.issue.action

object Refresh : Action
