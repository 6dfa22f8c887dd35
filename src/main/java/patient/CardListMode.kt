package patient

/**
 * Access to a profile's finances (cards, invoices, prices).
 */
enum class CardListMode { VIEW, EDIT, DENIED, UNKNOWN }
