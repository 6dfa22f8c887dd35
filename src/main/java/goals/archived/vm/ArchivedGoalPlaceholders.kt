package goals.archived.vm

// Skeleton rows shown while the first page is loading.
val placeholders: List<ArchivedGoalItem.Placeholder> =
  generateSequence { ArchivedGoalItem.Placeholder }.take(10).toList()
