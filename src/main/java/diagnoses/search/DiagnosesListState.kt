package diagnoses.search

/**
 * Empty shows no rows. ListItems holds diagnosis rows and placeholders.
 */
sealed class DiagnosesListState {
  /**
   * No [DiagnosisListItem.Diagnosis].
   * (initial state, or a fetch left no diagnoses to show)
   */
  data object Empty : DiagnosesListState()

  /**
   * A paged list of diagnoses, with a possible [DiagnosisListItem.Shim] or
   * [DiagnosisListItem.PaginationError] at the end
   */
  data class ListItems(
    val items: List<DiagnosisListItem>
  ) : DiagnosesListState()
}
