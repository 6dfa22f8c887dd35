package app.diagnostic.domain

import app.diagnostics.DiagnosticItem

/** What the diagnostic search reports to the screen that opened it. */
sealed interface DiagnosticEvent {
    /** A diagnostic was chosen in the search. */
    data class Changed(val value: DiagnosticItem) : DiagnosticEvent

    /** A search query was chosen in the search. */
    data class SearchQuery(val query: String) : DiagnosticEvent
}
