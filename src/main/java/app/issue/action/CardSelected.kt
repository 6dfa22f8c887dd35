/*
 * An Action carrying a card identifier, which may be null.
 */
package app.issue.action

class CardSelected(val cardId: String?) : Action
