package bridarel

import app.network3.Call2
import app.network3.IntegerValue
import app.network3.JsonItem
import app.network3.JsonPreconditions
import app.network3.JsonType
import app.network3.NodeMappers
import app.network3.forEachValue
import app.network3.put

/**
 * The name attribute is always set from eventName when the event is built.
 */
class BridarelEvent private constructor(val eventName: String, builder: AttributesBuilder) {
    val attributes = builder.setName(eventName).build()

    /**
     * Null when the attribute is missing, normalises to null, or is not an integer.
     */
    fun getLong(attribute: String): Long? {
        return JsonPreconditions.normalizeNull(attributes[attribute])?.let {
            if (it.kind == JsonType.INTEGER) {
                 return (it as IntegerValue).value
            } else {
                null
            }
        }
    }

    /**
     * Values that toPlain maps to null are dropped, since the map holds only non-null values.
     */
    fun toMap(): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        attributes.forEachValue { v, k ->
            NodeMappers.toPlain(v)?.let {
                put(map, k, it)
            }
        }
        return map
    }

    fun send() {
        send(Bridarel.reporter)
    }

    /**
     * If the sink accepts this event, the handler's pending event is reported and the handler
     * re-read before this event goes through handleEvent.
     */
    fun send(reporter: Reporter) {
        Bridarel.sink.apply {
            var checked = currentHandler()
            if (accepts(this@BridarelEvent)) {
                report(reporter, checked.event)
                checked = currentHandler()
            }
            report(reporter, checked.handleEvent(this@BridarelEvent))
        }
    }

    /**
     * Needs bridarel_id, which create() sets; without it an ERROR event is returned. The copy keeps
     * every attribute plus origin_bridarel_id, then gets a new id and the suffixed name.
     */
    fun succeed(moreValues: AttributesBuilder?): BridarelEvent {
        val name = "$eventName${BridarelConstants.successSuffix}"
        val event = getLong(BridarelConstants.bridarelIdKey)?.let {
            val builder = AttributesBuilder
                    .fromMap(this@BridarelEvent.attributes)
                    .setOriginBridarelId(it)
            moreValues?.let { builder.merge(moreValues) } ?: builder
        }

        return event?.let {
            EventFactory.create(name, event)
        } ?: EventFactory.createError(name, "Origin bridarel id was not found")
    }

    /**
     * Like succeed, but also marks failed and sets reason when non-null; moreValues are merged
     * last.
     */
    fun fail(reason: String?, moreValues: AttributesBuilder?): BridarelEvent {
        val name = "$eventName${BridarelConstants.failureSuffix}"
        val event = getLong(BridarelConstants.bridarelIdKey)?.let {
            val builder = AttributesBuilder
                    .fromMap(this@BridarelEvent.attributes)
                    .setOriginBridarelId(it)
                    .markFailed()
                    .setReason(reason)
            moreValues?.let { builder.merge(moreValues) } ?: builder
        }

        return event?.let {
            EventFactory.create(name, event)
        } ?: EventFactory.createError(name, "Origin bridarel id was not found")
    }

    // Sends this event now, then a success or failure event carrying the elapsed time once the promise settles.
    fun <T> bindPromise(promise: Call2<T>): Call2<T> {
        val start = Bridarel.clock.currentTime()
        // Evaluated when the promise settles, e.g. start 500 and settle at 800 gives duration 300.
        val elapsed = {
            AttributesBuilder.fromMap(mutableMapOf<String, JsonItem>())
                .setDuration(Bridarel.clock.currentTime() - start)
        }
        // Sent before any callback can fire, so the start event is reported first.
        this@BridarelEvent.send()

        promise.onSuccess {
           succeed(elapsed()).send()
        }.onError {
            this.fail(it.message, elapsed()).send()
        }

        return promise
    }

    companion object EventFactory {
        /**
         * A null event is skipped, so nothing is reported for it.
         */
        private fun report(reporter: Reporter, event: BridarelEvent?) {
            event?.let {
                reporter.report(EventRecord.fromEvent(event))
            }
        }

        /**
         * Mutates the given builder and draws a fresh id from Bridarel.idGenerator on every call.
         */
        fun create(name: String, builder: AttributesBuilder): BridarelEvent {
            builder.setBridarelId(Bridarel.idGenerator.getId())
            val event = builder.setName(name)
            return BridarelEvent(name, event)
        }

        /**
         * Named ERROR with the intended name under the event key; having no bridarel_id, succeed or
         * fail on it yields another error.
         */
        fun createError(event: String, reason: String ): BridarelEvent {
            return BridarelEvent(BridarelConstants.errorValue, AttributesBuilder.fromSource("error")
                    .markFailed()
                    .setReason(reason)
                    .setEvent(event))
        }
    }
}
