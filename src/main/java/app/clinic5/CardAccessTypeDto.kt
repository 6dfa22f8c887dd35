package app.clinic5

/**
 * A clinic branch's access to the patient's medical card, as the server sends and takes it.
 */
enum class CardAccessTypeDto { BASIC, EXTENDED }
