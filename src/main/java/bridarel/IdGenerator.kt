/*
 * Each id is the current time plus a counter raised before every call, so the first id is the time
 * plus one.
 */
package bridarel

import app.network3.JsonPreconditions

class IdGenerator(val timeProvider: TimeProvider) : IdProvider {
    var counter: Long = JsonPreconditions.asLong(0)

    internal fun advance() {
        counter += JsonPreconditions.asLong(1)
    }

    override fun getId(): Long {
        advance()
        return timeProvider.currentTime() + counter
    }

}
