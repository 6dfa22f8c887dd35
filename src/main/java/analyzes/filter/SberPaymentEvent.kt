package analyzes.filter

/**
 * The search bar's text changed.
 */
internal data class SberPaymentEvent(val query: CharSequence) : SearchViewModel.Action
