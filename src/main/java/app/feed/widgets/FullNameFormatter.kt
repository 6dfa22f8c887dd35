/*
 * Builds "Surname N. P." from nullable parts, skipping empty initials and trimming the trailing
 * space; for example ("Smith", "John", "") gives "Smith J.".
 */
package app.feed.widgets

import app.extensions.capitalize

fun formatFullName(surname: String?, name: String?, patronymic: String?): String {
    val result = buildString {
        if (surname != null) {
            append("$surname ")
        }
        name?.takeIf { it.isNotEmpty() }?.subSequence(0, 1)?.capitalize()?.let {
            append("$it. ")
        }
        patronymic?.takeIf { it.isNotEmpty() }?.subSequence(0, 1)?.capitalize()?.let {
            append("$it. ")
        }
    }
    return result.trim()
}
