package app.clinic5

/**
 * State of a visit's conclusion: can be requested, requested and pending, ready, or not offered.
 */
enum class ConclusionStatusType { AVAILABLE, REQUESTED, COMPLETED, DISABLED }
