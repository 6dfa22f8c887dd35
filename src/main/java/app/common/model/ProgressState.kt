/*
 * Holds a start and an end date, each as a LocalDate and as a string.
 */
package app.common.model

import java.time.LocalDate

data class ProgressState(
    val startDateValue: LocalDate,
    val endDateValue: LocalDate,
    val startDate: String,
    val endDate: String
)
