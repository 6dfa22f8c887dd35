package app.pricing

/** Where the analyses are to be taken, as the availability check is asked for it. */
sealed interface LocationFilter {

    /** No place chosen: availability anywhere. */
    object All : LocationFilter

    /** A house call. */
    object Home : LocationFilter

    data class Clinic(val id: Long) : LocationFilter
}
