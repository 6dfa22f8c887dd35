package diagnoses.search

import app.medical.model.DiagnosisModel

/**
 * Rows of the diagnoses list, each either a diagnosis or a placeholder at the end.
 */
sealed class DiagnosisListItem {
  data class Diagnosis(
    val model: DiagnosisModel
  ) : DiagnosisListItem()

  /**
   * Progress shimmer
   * (fills the list while a search loads and sits at the bottom while the next page loads)
   */
  data object Shim : DiagnosisListItem()

  /**
   * Retry item
   * (sits at the bottom of the list)
   */
  data object PaginationError : DiagnosisListItem()
}
