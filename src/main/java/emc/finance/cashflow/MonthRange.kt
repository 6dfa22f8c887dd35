package emc.finance.cashflow

import java.time.YearMonth
import java.time.ZoneId
import java.time.ZonedDateTime

// Start of the month to start of the following month; both null when no month is given.
fun monthRange(yearMonth: YearMonth?, zoneId: ZoneId): Pair<ZonedDateTime?, ZonedDateTime?> {
    if (yearMonth != null) {
        val start = yearMonth.atDay(1).atStartOfDay(zoneId)
        // The end bound is exclusive. For 2024-02 it is 2024-03-01 00:00, which keeps the leap day
        // 29th inside.
        val end = yearMonth.atEndOfMonth().plusDays(1).atStartOfDay(zoneId)
        return start to end
    } else {
        return null to null
    }
}
