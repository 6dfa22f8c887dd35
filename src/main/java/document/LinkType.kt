package document

/**
 * Kinds of temporary links the patient can request: a tax deduction certificate or a medical
 * record extract.
 */
enum class LinkType {
    TAX_DEDUCTION,
    MED_EXTRACT,
}
