/*
 * The archived goals screen is loading, has no goals, or lists rows.
 */
package goals.archived.vm

sealed interface ArchivedGoalsState {
    data object Loading : ArchivedGoalsState
    data object Empty : ArchivedGoalsState
    data class Content(val items: List<ArchivedGoalListItem>) : ArchivedGoalsState
}
