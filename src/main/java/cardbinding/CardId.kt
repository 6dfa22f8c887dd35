/*
 * Holds the prefixed card identifier that pollStatus produces once polling succeeds.
 */
package cardbinding

class CardId(
    val cardId: String
)
