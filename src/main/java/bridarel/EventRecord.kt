/*
 * A record is a name plus a plain attribute map handed to a Reporter. fromEvent builds one by
 * converting the event's JSON attributes, adding timestamp and version, and prefixing the name.
 */
package bridarel

import app.network3.put

class EventRecord(val name: String, val attributes: Map<String, Any>) {

    companion object EventRecordFactory {
        private fun qualifyName(eventName: String): String {
            return "${BridarelConstants.prefix}${eventName}"
        }

        /**
         * Adds timestamp from Bridarel.clock and the version, and prefixes the name, e.g. "login"
         * becomes "BRIDAREL_login".
         */
        fun fromEvent(event: BridarelEvent): EventRecord {
            // toMap builds a fresh map, so adding keys here leaves the event untouched.
            val eventAttributes = event.toMap()
            put(eventAttributes, "timestamp", Bridarel.clock.currentTime())
            put(eventAttributes, "version", Bridarel.version)

            return EventRecord(
                    qualifyName(event.eventName),
                    eventAttributes
            )
        }
    }
}
