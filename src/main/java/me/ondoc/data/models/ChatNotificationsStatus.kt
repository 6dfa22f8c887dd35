/*
 * Maps each chat notification setting to the string code that toStatus returns.
 */
package me.ondoc.data.models

enum class ChatNotificationsStatus(private val status: String) {
    ENABLED("enabled"),
    FIFTEEN_MIN("fifteen"),
    HOUR("hour"),
    EIGHT_HOURS("eight"),
    DAY("day"),
    DISABLED("disabled");

    fun toStatus(): String {
        return status
    }
}
