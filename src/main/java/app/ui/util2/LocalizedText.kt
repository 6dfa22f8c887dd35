/*
 * Changes only the first character of a string according to the locale. The rest of the string is
 * kept, and an empty string is returned unchanged.
 */
package app.ui.util2

import java.util.Locale

fun String.capitalizeFirst(currentLocale: Locale): String {
    return if (this.isNotEmpty()) {
        // Only a lowercase first character is converted, to titlecase, so a leading digit or
        // capital letter stays as it is.
        StringBuilder()
            .append(this[0].let { if (it.isLowerCase()) it.titlecase(currentLocale) else it.toString() })
            .append(this.substring(1))
            .toString()
    } else {
        this
    }
}

fun String.uppercaseFirst(currentLocale: Locale): String {
    return if (this.isNotEmpty()) {
        "${this[0].uppercase(currentLocale)}${this.substring(1)}"
    } else {
        this
    }
}
