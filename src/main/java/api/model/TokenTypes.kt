package api.model

import java.util.Locale

/**
 * Contains mapping between string representation of [TokenType] and the [TokenType] value
 */
object TokenTypes {

    /**
     * Tries to map the given string to [TokenType] value
     *
     * @param value a string to convert
     *
     * @return a token type value or null if no corresponding token type is found
     */
    fun fromString(value: String): TokenType? = when (value.uppercase(Locale.getDefault())) {
        "PAN_ONLY" -> TokenType.PAN_ONLY
        "CLOUD_TOKEN" -> TokenType.CLOUD_TOKEN
        else -> null
    }

    /**
     * Converts specified [TokenType] value to string representation
     *
     * @param value a [TokenType] value to convert
     *
     * @return string representation of given [TokenType] value
     */
    fun tokenTypeName(value: TokenType): String = when (value) {
        // These strings are what fromString accepts. It uppercases its input first, so "pan_only"
        // maps back to PAN_ONLY and the two functions round-trip.
        TokenType.PAN_ONLY -> "PAN_ONLY"
        TokenType.CLOUD_TOKEN -> "CLOUD_TOKEN"
    }

}
