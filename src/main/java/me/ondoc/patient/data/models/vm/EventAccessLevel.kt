package me.ondoc.patient.data.models.vm

import me.ondoc.patient.R

/**
 * What the patient may change in an event: everything, only its reminders, or nothing.
 */
enum class EventAccessLevel {
    FULL,
    REMINDERS,
    DISABLED;

    fun toAccessLevel() = name.lowercase()

    /**
     * The note shown above the event form: the creation note for a new event, else the one for
     * this level.
     */
    fun getInformationRes(isEditing: Boolean): Int = when {
        !isEditing -> R.string.event_create_information
        this == FULL -> R.string.event_edit_full_information
        else -> R.string.event_edit_reminders_information
    }

    companion object {
        // The match is exact and lowercase. Null or anything else gives REMINDERS.
        fun fromAccessLevel(level: String?): EventAccessLevel = when (level) {
            FULL.toAccessLevel() -> FULL
            DISABLED.toAccessLevel() -> DISABLED
            else -> REMINDERS
        }
    }
}
