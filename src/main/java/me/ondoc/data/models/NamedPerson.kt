/*
 * Formats a person's name parts in the order each NameFormat needs, dropping null parts and
 * normalizing each word's case. The name parts default to null, so implementers override only the
 * parts they have.
 */
package me.ondoc.data.models

import java.util.Locale

interface NamedPerson {
    val surname: String?
        get() = null

    val name: String?
        get() = null

    val patronymic: String?
        get() = null

    fun nameFormatted(format: NameFormat, locale: Locale): String {
        return when (format) {
            NameFormat.FullName -> listOfNotNull(surname, name, patronymic).joinToString(" ") { it.normalize(locale) }
            // The patronymic initial comes before the name initial, e.g. "Ivanov P. I.".
            NameFormat.FullNameInitials -> listOfNotNull(
                surname,
                patronymic?.getOrNull(0)?.let {
                    "${it.uppercase()}."
                },
                name?.getOrNull(0)?.let {
                    "${it.uppercase()}."
                },
            ).joinToString(" ") { it.normalize(locale) }
            NameFormat.NameSurname -> listOfNotNull(name, surname).joinToString(" ") { it.normalize(locale) }
            NameFormat.NamePatronymic -> listOfNotNull(name, patronymic).joinToString(" ") { it.normalize(locale) }
            // Only the surname is cut to an initial, e.g. "Ivan Petrovich I.".
            NameFormat.NamePatronymicSurnameSort -> listOfNotNull(
                name,
                patronymic,
                surname?.getOrNull(0)?.let {
                    "${it.uppercase()}."
                },
            ).joinToString(" ") { it.normalize(locale) }
        }
    }
}

// Capitalizes the name and the part after its first hyphen
private fun String.normalize(currentLocale: Locale): String {
    // Lowercasing first makes mixed-case input such as "iVAN" come out as "Ivan".
    var name = lowercase(currentLocale)
    name = name.replaceFirstChar { if (it.isLowerCase()) it.titlecase(currentLocale) else it.toString() }

    // With no hyphen this is the whole string, but the replaceAfter below then returns name
    // unchanged.
    var hyphenName = substringAfter("-").lowercase(currentLocale)
    hyphenName = hyphenName.replaceFirstChar { if (it.isLowerCase()) it.titlecase(currentLocale) else it.toString() }

    // "anna-maria-lu" becomes "Anna-Maria-lu": only the part after the first hyphen is
    // recapitalized.
    var res = name.replaceAfter("-", hyphenName)
    // Forces the first character to uppercase rather than titlecase.
    res.getOrNull(0)?.apply {
        res = uppercase() + res.substring(1)
    }
    return res
}
