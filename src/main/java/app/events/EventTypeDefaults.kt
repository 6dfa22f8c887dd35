package app.events

/**
 * Ten copies of the same placeholder item, used as the initial items.
 */
val defaultItems: List<EventsContract.EventTypeItem> =
    generateSequence { EventsContract.EventTypeItem }
        .take(10)
        .toList()
