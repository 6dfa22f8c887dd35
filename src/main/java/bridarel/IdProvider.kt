package bridarel

/**
 * Supplies bridarel ids; IdGenerator combines the clock with a call count.
 */
interface IdProvider {
    fun getId(): Long
}
