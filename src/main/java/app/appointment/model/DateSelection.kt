package app.appointment.model

/**
 * Every variant carries a date string, and only Date also carries a time.
 */
sealed class DateSelection {
    abstract val date: String

    data class Yesterday(
        override val date: String
    ) : DateSelection()

    data class Today(
        override val date: String
    ) : DateSelection()

    data class Tomorrow(
        override val date: String
    ) : DateSelection()

    data class Date(
        override val date: String,
        val time: String
    ) : DateSelection()
}
