package app.events.validation

import com.google.android.material.datepicker.CalendarConstraints
import kotlinx.parcelize.Parcelize
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * Date validator of the event editor's pickers. The picker gives UTC-midnight millis, so each day
 * is read at UTC. When [isNeedToCheckStartDate] is set, days before [date] can't be picked;
 * otherwise every day can.
 */
@Parcelize
class EventDateValidator(
    val zoneId: ZoneId,
    val date: LocalDate,
    val isNeedToCheckStartDate: Boolean,
) : CalendarConstraints.DateValidator {

    override fun isValid(date: Long): Boolean =
        !isNeedToCheckStartDate ||
            !Instant.ofEpochMilli(date).atZone(ZoneOffset.UTC).toLocalDate().isBefore(this.date)
}
