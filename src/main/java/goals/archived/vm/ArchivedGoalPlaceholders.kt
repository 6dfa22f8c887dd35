package goals.archived.vm

object ArchivedGoalPlaceholders {
  // Skeleton rows shown while the first page is loading.
  val placeholders: List<ArchivedGoalListItem> =
    generateSequence { ArchivedGoalListItem.LoadingPlaceholder }.take(10).toList()
}
