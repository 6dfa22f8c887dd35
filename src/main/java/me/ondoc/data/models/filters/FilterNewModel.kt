/*
 * Holds a simpler search filter of query, location and subway choices. Equality compares query,
 * coordinatesPoint, city and subways, while isNearby and filterByCustomization are ignored.
 */
package me.ondoc.data.models.filters

import kotlin.Pair
import kotlin.Triple
import java.io.Serializable
import app.location2.defaultLatLngPair
import me.ondoc.data.models.getEmptyCityTriple

open class FilterNewModel(
        query: String = "",
        var isNearby: Boolean = false,
        var coordinatesPoint: Pair<Double, Double> = defaultLatLngPair,
        var city: Triple<Long, String, Int> = getEmptyCityTriple(),
        var subways: ArrayList<Pair<Long, String>> = arrayListOf(),
        var filterByCustomization: Boolean = false
) : Serializable {

    var query: String = query

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterNewModel) return false

        if (query != other.query) return false
        if (coordinatesPoint != other.coordinatesPoint) return false
        if (city != other.city) return false
        if (subways != other.subways) return false

        return true
    }

    /**
     * Hashes only query, which equals always compares, so equal filters still share a hash; any
     * filters with the same query collide.
     */
    override fun hashCode(): Int {
        return query.hashCode()
    }

    companion object {
        fun create(): FilterNewModel = FilterNewModel()
    }
}
