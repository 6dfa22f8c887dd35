/*
 * Converts a status level string to a constant by exact lowercase match, for example "warning" to
 * WARNING, with anything else giving UNKNOWN.
 */
package me.ondoc.patient.data.models.vm

enum class EventStatusLevel {
    SUCCESS,
    WARNING,
    ERROR,
    UNKNOWN;

    fun toStatusLevel() = name.lowercase()

    companion object {
        fun fromStatusLevel(type: String?): EventStatusLevel = when (type) {
            SUCCESS.toStatusLevel() -> SUCCESS
            WARNING.toStatusLevel() -> WARNING
            ERROR.toStatusLevel() -> ERROR
            else -> UNKNOWN
        }
    }
}
