package dates

import org.joda.time.LocalDate
import java.util.Date

/** The calendar day of this moment in the device's time zone, for counting whole days between dates. */
fun Date.format(): LocalDate = LocalDate.fromDateFields(this)
