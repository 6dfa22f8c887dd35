/*
 * Groups the option sets for consultation kind, appointment order and result sorting, with each
 * constant carrying its lowercase model string.
 */
package me.ondoc.data.models

class DoctorFilter {
    enum class ConsultationType(val model: String) {
        VISIT("visit"),
        VIDEO("video"),
        CHAT("chat")
    }

    enum class AppointmentType(val model: String) {
        PRIMARY("primary"),
        SECONDARY("secondary")
    }

    enum class SortingType(val model: String) {
        CLOSEST("closest"),
        CHEAPEST("cheapest"),
        RATING("rating")
    }
}
