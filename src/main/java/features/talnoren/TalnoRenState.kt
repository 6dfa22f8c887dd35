/*
 * Store state: only the document id, which no reducer branch changes.
 */
package features.talnoren

internal data class TalnoRenState(
    val documentId: Long,
)
