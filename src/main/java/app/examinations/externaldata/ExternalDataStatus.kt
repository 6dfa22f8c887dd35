package app.examinations.externaldata

/** State of an examination's external data as the server reports it. */
enum class ExternalDataStatus { REQUESTED, UNAVAILABLE, EXPIRED, ACTUAL }

/** Reads the server's status text; an unknown or missing status gives null. */
object ExternalDataStatusMapper {

    fun map(status: String?): ExternalDataStatus? =
        ExternalDataStatus.entries.firstOrNull { it.name.equals(status, ignoreCase = true) }
}
