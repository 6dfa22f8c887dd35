package app.events.status

import app.res.ColorIds

/** How good or bad an event's status is; textColor is the colour of its status text. */
enum class EventStatusLevelType(val textColor: Int) {
    SUCCESS(ColorIds.default_green),
    WARNING(ColorIds.default_orange),
    ERROR(ColorIds.default_red),
}
