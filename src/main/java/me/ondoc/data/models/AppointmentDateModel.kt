/*
 * One day's date strings and its time models, all defaulting empty.
 */
package me.ondoc.data.models

data class AppointmentDateModel(
        val dateDay: String = "",
        val dateWeekDay: String = "",
        val dateWeekDayDay: String = "",
        val tickets: List<TimeModel> = emptyList()
)
