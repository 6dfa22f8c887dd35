package selecttime

/** Default provider used after a queued action has been consumed. */
object NullVoidProvider : () -> Nothing? {
    /**
     * Nothing? allows only null, so this fits any nullable provider slot.
     */
    override fun invoke(): Nothing? = null
}
