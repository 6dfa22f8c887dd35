/*
 * Models a chosen date as yesterday, today, tomorrow or a date with a time, and every case exposes
 * its date string.
 */
package app.appointment.model

sealed class DateSelection {
    abstract val date: String

    data class YesterdayDate(
        override val date: String
    ) : DateSelection()

    data class TodayDate(
        override val date: String
    ) : DateSelection()

    data class TomorrowDate(
        override val date: String
    ) : DateSelection()

    data class DateAndTime(
        override val date: String,
        val time: String
    ) : DateSelection()
}
