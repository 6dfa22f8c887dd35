package quavonia

/**
 * The text typed into the clinic search field.
 */
internal data class SearchQueryEvent(
    val query: String
) : ClinicSearchStore.ClinicSearchState
