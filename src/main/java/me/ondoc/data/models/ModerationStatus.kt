/*
 * Maps server status strings to moderation states: only the exact string "active" counts as
 * ACTIVE, any other string falls back to MODERATION, and a null status disallows appointment
 * actions.
 */
package me.ondoc.data.models

enum class ModerationStatus {
    MODERATION, ACTIVE;

    companion object {
        val default = MODERATION

        fun fromServerStatus(status: String): ModerationStatus {
            return if (status == ACTIVE.toStatus()) ACTIVE else default
        }

        fun isAppointmentActionAllowed(status: String?): Boolean {
            return status == ACTIVE.toStatus()
        }
    }

    fun toStatus(): String = name.lowercase()
}
