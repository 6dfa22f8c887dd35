package filter

/**
 * What a clinic search is for: picking a clinic, finding the patient's own, attaching one to a
 * medical card record, starting a chat or booking a house call.
 */
enum class FilterType {
    SELECT_CLINIC,
    FIND_MY_CLINIC,
    MEDICAL_CARD,
    CHAT,
    HOUSE_CALL,
}
