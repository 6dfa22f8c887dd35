package app.name

/**
 * A person's full name from its parts, surname first as PatientModel.getFullName gives it; null
 * or blank parts are skipped, and the result is "" when none is left.
 */
object NameFormatter {

    fun formatFullName(name: String?, surname: String?, patronymic: String?): String =
        listOf(surname, name, patronymic).filterNot { it.isNullOrBlank() }.joinToString(" ")

    fun getFullName(name: String?, surname: String?, patronymic: String?): String =
        formatFullName(name, surname, patronymic)

    /** A counter (unread messages, family members) as the text of its badge. */
    fun format(count: Int): String = count.toString()
}
