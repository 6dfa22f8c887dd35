package app.payment5

/**
 * The string is produced only when getText is called, not stored.
 */
interface TextProvider {
    fun getText(): String
}
