/*
 * Formats dates as day.month.year in the device locale and shortens a full name to the surname
 * plus initials.
 */
package app.text

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatDate(date: Date): String =
    SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date)

/**
 * Example: ("ivan", "petrovich", "SIDOROV") gives "Sidorov I. P."; an empty name throws, while a
 * null or empty patronymic only drops the second initial.
 */
fun formatFullName(name: String, patronymic: String?, surname: String): String {
    return buildString {
        append(
            surname.lowercase(Locale.ROOT).replaceFirstChar { it.uppercase() },
            " ",
            name.first().uppercase(Locale.ROOT),
            ".",
        )
        patronymic?.firstOrNull()?.toString()?.uppercase(Locale.ROOT)?.let {
            append(" ", it, ".")
        }
    }
}
