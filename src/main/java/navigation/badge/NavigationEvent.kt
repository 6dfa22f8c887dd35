/*
 * Events that screens send to navigation: opening a screen by id, avatar and user selection
 * clicks, choosing a profile, confirming a user change or an update, and refreshing counters.
 */
package navigation.badge

sealed interface NavigationEvent {

    /**
     * The title and data payload may be null, and source records where the request came from.
     */
    data class OnGoToScreenRequested(
        val screenId: Long,
        val title: Int?,
        val data: HashMap<String, Any?>?,
        val source: String?,
    ) : NavigationEvent

    data class OnUserChangeConfirmed(val userId: Long) : NavigationEvent

    data object OnUserAvatarClicked : NavigationEvent

    data object OnUserSelectionClicked : NavigationEvent

    data class OnProfileSelected(val userId: Long) : NavigationEvent

    data object OnUpdateConfirmed: NavigationEvent

    data object OnUpdateCountersRequested: NavigationEvent

}
