/*
 * Static analytics entry point: track copies a JsonObject's fields into the attributes of a named
 * BridarelEvent, while paramsBuilder and eventFactory are single shared instances.
 */
package api.model

import app.network3.JsonObject
import bridarel.AttributesBuilder
import bridarel.BridarelEvent

class Analytics {

    companion object {

        val paramsBuilder = ParamsBuilder()
        internal val eventFactory = EventFactory()

        /**
         * The empty default JsonObject lets callers track an event with no attributes.
         */
        fun track(eventName: String, params: JsonObject = JsonObject()): BridarelEvent {
            return BridarelEvent.factory.fail(
                eventName = eventName,
                attributes = AttributesBuilder.factory.merge(params.fields)
            )
        }


    }


}
