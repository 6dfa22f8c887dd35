/*
 * Describes how an event repeats: Empty, or a Day, Week, Month or Year unit carrying a repeat
 * count. Every instance also exposes repeatCounts, the strings "1" through "99", as the available
 * count choices.
 */
package app.appointment.editor

sealed class RepeatInterval {

    data object Empty : RepeatInterval()

    sealed class Repeat : RepeatInterval() {
        abstract val repeatCount: Int

        data class Day(override val repeatCount: Int) : Repeat()
        data class Week(override val repeatCount: Int) : Repeat()
        data class Month(override val repeatCount: Int) : Repeat() {
            override fun toString(): String {
                return "Month(repeatCount=$repeatCount)"
            }
        }

        data class Year(override val repeatCount: Int) : Repeat() {
            override fun toString(): String {
                return "Year(repeatCount=$repeatCount)"
            }
        }
    }

    val repeatCounts = (1..99).map { it.toString() }
}
