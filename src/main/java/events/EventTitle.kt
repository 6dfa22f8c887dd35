package events

/** The first line of an event row: who or what the event is with, or nothing known. */
sealed interface EventTitle {
    sealed interface Named : EventTitle {
        val name: String

        data class Doctor(override val name: String) : Named
        data class Clinic(override val name: String) : Named
        data class Cabinet(override val name: String) : Named
    }

    data object Empty : EventTitle
}
