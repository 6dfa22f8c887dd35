package cv0

/** How long a resend countdown lasts and how often it ticks. */
data class TimerConfig(val durationMillis: Long, val intervalMillis: Long) {

    companion object {
        /** One minute in one-second ticks, as the code screens wait before a resend. */
        val DEFAULT = TimerConfig(60_000L, 1_000L)
    }
}
