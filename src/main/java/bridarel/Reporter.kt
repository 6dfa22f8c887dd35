package bridarel

/**
 * Receives each finished EventRecord; Bridarel.reporter is used by send() without arguments.
 */
interface Reporter {
    fun report(event: EventRecord)
}
