/*
 * Converts callbacks from the navigation list, the screen navigator and the user choice listener
 * into NavigationEvent values. It passes them to the NavigationEventListener that Koin injects.
 * Each callback sends exactly one event, and no callback does any other work.
 */
package app.events.store

import app.main.ScreenNavigator
import app.main.UserChoiceListener
import navigation.badge.NavigationEvent
import navigation.badge.NavigationEventListener
import navlist.NavCallbacks
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EventListBridge : NavCallbacks,
    ScreenNavigator,
    UserChoiceListener,
    KoinComponent {

    /**
     * Resolved lazily on the first callback, so the Koin binding for NavigationEventListener only
     * has to exist by then.
     */
    private val store: NavigationEventListener by inject()

    override fun onUserChosen(userId: Long) {
        store.onEvent(NavigationEvent.OnUserChangeConfirmed(userId = userId))
    }

    override fun onHeaderClick() {
        store.onEvent(NavigationEvent.OnUserSelectionClicked)
    }

    override fun goToScreenId(
        screenId: Long,
        title: Int?,
        data: HashMap<String, Any>?,
        isBottomNavigation: Boolean,
        source: String?,
    ) {
        // isBottomNavigation is not passed on, and the data map goes through as the same object,
        // typed with nullable values.
        store.onEvent(NavigationEvent.OnGoToScreenRequested(screenId = screenId, title = title, data = data as HashMap<String, Any?>?, source = source))
    }

    override fun onProfileClick(profileId: Long) {
        store.onEvent(NavigationEvent.OnProfileSelected(userId = profileId))
    }

    /**
     * Going back sends a request to update counters, not a navigation event.
     */
    override fun goBack() {
        store.onEvent(NavigationEvent.OnUpdateCountersRequested)
    }

    /**
     * profileId is not passed on because the event carries no id.
     */
    override fun onProfileOpen(profileId: Long) {
        store.onEvent(NavigationEvent.OnUserAvatarClicked)
    }

    override fun onScreenClick(screenId: Long) {
        // Same event as goToScreenId, with title, data and source left null.
        store.onEvent(NavigationEvent.OnGoToScreenRequested(screenId = screenId, title = null, data = null, source = null))
    }
}
