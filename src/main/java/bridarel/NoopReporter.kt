package bridarel

/**
 * Default reporter for Bridarel; every record passed to it is discarded.
 */
class NoopReporter : Reporter {
    override fun report(event: EventRecord) {
    }
}
