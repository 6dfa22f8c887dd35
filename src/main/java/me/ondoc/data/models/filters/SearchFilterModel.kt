/*
 * Serves as the abstract base for search filters. It keeps each criterion as a mutable property
 * taken from the constructor, plus a features set that starts empty. Subclasses build on its
 * equals and hashCode and must supply copy().
 */
package me.ondoc.data.models.filters

import kotlin.Pair
import kotlin.Triple
import java.io.Serializable

abstract class SearchFilterModel(
        query: String,
        specialization: SpecializationGroup,
        isNearby: Boolean,
        coords: Pair<Double, Double>,
        city: Triple<Long, String, Int>,
        subways: ArrayList<Pair<Long, String>>,
        programId: Long,
        filterByCustomization: Boolean,
        type: String,
        patientChildrenAge: Int?,
        patientIsAdults: Boolean
) : Serializable {
    var query: String = query
    var specialization: SpecializationGroup = specialization
    var isNearby: Boolean = isNearby
    var coords: Pair<Double, Double> = coords
    var city: Triple<Long, String, Int> = city
    var subways: ArrayList<Pair<Long, String>> = subways
    var programId = programId
    var filterByCustomization: Boolean = filterByCustomization
    var type = type
    var patientChildrenAge = patientChildrenAge
    var patientIsAdults = patientIsAdults
    /**
     * Starts empty with room for 4 entries, and no constructor argument fills it, so callers add
     * strings after building; it counts toward equality.
     */
    val features = HashSet<String>(4)

    /**
     * query, specialization, filterByCustomization, patientChildrenAge and patientIsAdults take no
     * part, so filters that differ only in those count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchFilterModel) return false

        if (isNearby != other.isNearby) return false
        if (coords != other.coords) return false
        if (city != other.city) return false
        if (subways != other.subways) return false
        if (features != other.features) return false
        if (programId != other.programId) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Hashes exactly the seven fields that equals compares, in the same order, each step
     * multiplying by 31.
     */
    override fun hashCode(): Int {
        var result = isNearby.hashCode()
        result = 31 * result + coords.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + subways.hashCode()
        result = 31 * result + features.hashCode()
        result = 31 * result + programId.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    abstract fun copy(): SearchFilterModel
}
