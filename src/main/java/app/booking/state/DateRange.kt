package app.booking.state

/** The event's start and end as one line, e.g. "05.03.2025 (WED) 10:00 - 10:30". */
data class DateRange(val dateRange: String)
