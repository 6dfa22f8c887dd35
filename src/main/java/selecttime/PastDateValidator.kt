/*
 * Limits a Material date picker to days that are today or later, comparing plain calendar dates in
 * UTC.
 */
package selecttime

import android.annotation.SuppressLint
import com.google.android.material.datepicker.CalendarConstraints
import kotlinx.parcelize.Parcelize
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset

@SuppressLint("ParcelCreator")
@Parcelize
class PastDateValidator : CalendarConstraints.DateValidator {

    /**
     * Fixed when the validator is created, so every later check compares against that day.
     */
    private val today: LocalDate = LocalDate.now(ZoneOffset.UTC.normalized())

    override fun isValid(date: Long): Boolean {
        val selectedDate = LocalDateTime
            .ofInstant(Instant.ofEpochMilli(date), ZoneOffset.UTC.normalized())
            .toLocalDate()
        // Equal days pass: when the selection is today, isAfter is false and the date is valid.
        return !today.isAfter(selectedDate)
    }
}
