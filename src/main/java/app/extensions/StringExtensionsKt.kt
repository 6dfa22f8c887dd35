/*
 * Helpers for nullable CharSequences that return null for null input. capitalize upper-cases the
 * first character. capitalizeWords trims the text, splits it on single spaces and capitalizes each
 * piece. prependPrefix prefixes the text.
 */
package app.extensions

fun CharSequence?.capitalize(): CharSequence? {
    if (this == null) {
        return null
    }

    trim()
    val str = CharArray(length) { this[it] }
    if (str.isNotEmpty()) {
        str[0] = Character.toUpperCase(str[0])
    }

    return str.joinTo(StringBuilder(), "")
}

fun CharSequence?.capitalizeWords(): CharSequence? {
    if (this == null) {
        return null
    }

    // Splitting on " " keeps empty pieces, so "a  b" becomes "A  B" with the double space kept.
    return this.trim().let { normalizedName ->
        normalizedName.split(" ")
                .map { word ->
                    word.capitalize()
                }.joinTo(StringBuilder(), " ")
    }
}

fun CharSequence?.prependPrefix(prefix: CharSequence): CharSequence? {
    // With a null receiver the result is null rather than a string like "Dr. null".
    return if (this == null) null else "$prefix$this"
}
