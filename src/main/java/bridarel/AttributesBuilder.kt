/*
 * Collects event attributes as a mutable map of JSON items under string keys, with chained setters
 * that write into that map and return the same builder. New instances come only from fromMap,
 * fromSource or merge, each filling its own map from a given one through forEachValue and put.
 * build hands out the live map, so setter calls made afterwards still change a map that was
 * already returned.
 */
package bridarel

import app.network3.BooleanValue
import app.network3.IntegerValue
import app.network3.JsonItem
import app.network3.JsonString
import app.network3.forEachValue
import app.network3.put
import keys.AttributeKeys

class AttributesBuilder private constructor(map: Map<String, JsonItem>) {
    private val attributes: MutableMap<String, JsonItem> = mutableMapOf()

    init {
        map.forEachValue { e, k ->
            put(attributes, k, e)
        }
    }

    /**
     * Fills a new map with this builder's entries first and the entries of more second, so the
     * entries of more are applied last; neither source builder's map is changed.
     */
    fun merge(more: AttributesBuilder): AttributesBuilder {
        val updated: MutableMap<String, JsonItem> = mutableMapOf()
        this.attributes.forEachValue { e, k ->
            put(updated, k, e)
        }
        more.attributes.forEachValue { e, k ->
            put(updated, k, e)
        }

        return AttributesBuilder(updated)
    }

    fun markFailed(): AttributesBuilder {
        return putBoolean(AttributeKeys.failed, true)
    }

    fun setEvent(event: String): AttributesBuilder {
        putString(AttributeKeys.event,
                event)
        return this
    }

    fun setBridarelId(bridarelId: Long): AttributesBuilder {
        putLong(BridarelConstants.bridarelIdKey, bridarelId)
        return this
    }

    fun setOriginBridarelId(bridarelId: Long): AttributesBuilder {
        putLong(BridarelConstants.originBridarelIdKey, bridarelId)
        return this
    }

    /**
     * A null reason leaves the map unchanged, so any reason set earlier stays in place.
     */
    fun setReason(reason: String?): AttributesBuilder {
        reason?.apply {
            putString(AttributeKeys.reason, reason)
        }
        return this
    }

    fun setDuration(value: Long): AttributesBuilder {
        return putLong(AttributeKeys.duration, value)
    }

    /**
     * Returns the internal mutable map itself rather than a copy.
     */
    fun build(): Map<String, JsonItem> {
        return attributes
    }

    fun setName(name: String): AttributesBuilder {
        return putString(AttributeKeys.name, name)
    }

    fun putBoolean(name: String, value: Boolean): AttributesBuilder {
        put(attributes, name, BooleanValue(value))
        return this
    }

    fun putLong(name: String, value: Long): AttributesBuilder {
        put(attributes, name, IntegerValue.JsonNumberFactory.fromLong(value))
        return this
    }

    private fun putString(name: String, value: String): AttributesBuilder {
        put(attributes, name, JsonString(value))
        return this
    }

    companion object AttributesBuilderFactory {
        fun fromMap(map: Map<String, JsonItem>): AttributesBuilder {
            return AttributesBuilder(map)
        }

        /**
         * Besides source, type is always set to "other"; when no map is passed the builder starts
         * empty.
         */
        fun fromSource(source: String, map: Map<String, JsonItem> = mutableMapOf()): AttributesBuilder {
            return AttributesBuilder(map)
                    .putString(AttributeKeys.type,
                            "other")
                    .putString(AttributeKeys.source, source)
        }
    }

}
