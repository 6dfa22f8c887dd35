/*
 * Reads the current time from Timestamp.now and converts it to Long.
 */
package bridarel

import app.network3.JsonPreconditions
import app.network3.Timestamp

class SystemTimeProvider : TimeProvider {
    override fun currentTime(): Long {
        return JsonPreconditions.asLong(Timestamp.now())
    }
}
