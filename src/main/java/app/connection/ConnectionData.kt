package app.connection

/**
 * How the patient reaches a health plan's people: the manager's phone when there is one (chat and
 * call go through it), otherwise the clinic (chat by clinic id, call by the clinic's phone).
 */
data class ConnectionData(
    val clinicId: Long,
    val clinicPhone: String?,
    val managerPhone: String?,
)
