package analyzes.filter

/**
 * Stateless event; sits in its own file yet extends sealed Event.
 */
internal object ApplyClicked : BrowseViewModel.Event
