package app.payment5

/**
 * A failure event's readable cause.
 */
interface TextProvider {
    val cause: String
}
