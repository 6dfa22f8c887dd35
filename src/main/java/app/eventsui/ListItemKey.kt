package app.eventsui

import eventmodel.EventListItem

// Events are keyed by their id, all other rows by their position
internal object ListItemKey : (Int, EventListItem) -> Any {
    /**
     * Keys must be unique across the list, so event ids must never equal an index used here.
     */
    override fun invoke(index: Int, eventItem: EventListItem): Any {
        return when (eventItem) {
            is EventListItem.Event -> eventItem.id
            EventListItem.PaginationError -> index
            EventListItem.PlannedHeader -> index
            EventListItem.TodayHeader -> index
            EventListItem.Loading -> index
        }
    }
}
