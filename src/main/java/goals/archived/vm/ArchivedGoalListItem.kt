package goals.archived.vm

import attachments.AttachedFilesItem

/** Rows of the archived goals list: a goal with its files and date, or a paging placeholder. */
sealed interface ArchivedGoalListItem {
    data class Goal(
        val id: Long,
        val files: List<AttachedFilesItem>,
        val date: String,
    ) : ArchivedGoalListItem

    data object LoadingPlaceholder : ArchivedGoalListItem
    data object ErrorPlaceholder : ArchivedGoalListItem
}
