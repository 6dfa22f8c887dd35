/*
 * An Action holding the single Boolean flag fromCardsList as payload.
 */
package app.issue.action

class OpenedFromCards(val fromCardsList: Boolean) : Action
