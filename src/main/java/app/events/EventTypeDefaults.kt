/*
 * Builds a list of ten EventListItem.Loading placeholders, used as the initial events list.
 */
package app.events

import eventmodel.EventListItem

val defaultItems: List<EventListItem> =
    generateSequence<EventListItem> { EventListItem.Loading }
        .take(10)
        .toList()
