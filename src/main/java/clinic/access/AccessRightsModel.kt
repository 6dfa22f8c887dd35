package clinic.access

/**
 * Access level to the medical card, as the access list shows and reports it.
 */
enum class AccessRightsModel { BASIC, EXTENDED }
