package healthevents

import kotlinx.coroutines.flow.Flow

/** The events sent to the health strategy's dispatcher, for the screens that follow them. */
interface LorriBexEventsSource {
    val events: Flow<LorriBexEvent>
}
