package analyzes.filter

/**
 * Event with no payload, so one shared object instance suffices.
 */
internal object ScreenClosed : BrowseViewModel.Event
