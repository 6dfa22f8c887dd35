package dv0

/** The countdown before a confirmation code may be sent again. */
interface ResendTimer {
    fun stop()
}
