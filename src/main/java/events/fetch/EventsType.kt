package events.fetch

/** Which events a page is fetched from: the upcoming ones or the archive. */
enum class EventsType {
    ACTUAL,
    ARCHIVE,
}
