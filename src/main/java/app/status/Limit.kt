package app.status

/** A referral's time limit: a dated status shown with its date text, or no limit at all. */
sealed class Limit {

    sealed class DateStatus : Limit() {
        abstract val date: String

        data class CompleteBefore(override val date: String) : DateStatus()
        data class Completed(override val date: String) : DateStatus()
        data class Expired(override val date: String) : DateStatus()
        data class Today(override val date: String) : DateStatus()
    }

    data object Unlimited : Limit()
}
