package me.ondoc.data.models.filters

import java.io.Serializable

/**
 * Clinic filter of the new search. Besides the base fields (isNearby is left out there too), medical directions, patient age,
 * working type and feature type decide equality.
 */
class ClinicsFilterNewModel private constructor(query: String) : FilterNewModel(query), Serializable {

    var medicalDirections: List<Pair<Long, String>> = emptyList()
    var patientIsAdults: Boolean = false
    var childPatientAge: Int? = null
    var workingType: WorkingType? = null
    var featureType: FeatureType? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClinicsFilterNewModel) return false
        if (!super.equals(other)) return false

        if (medicalDirections != other.medicalDirections) return false
        if (patientIsAdults != other.patientIsAdults) return false
        if (childPatientAge != other.childPatientAge) return false
        if (workingType != other.workingType) return false
        if (featureType != other.featureType) return false

        return true
    }

    override fun hashCode(): Int = super.hashCode()

    companion object {
        fun create(query: String = ""): ClinicsFilterNewModel = ClinicsFilterNewModel(query)
    }
}

val INITIAL_CLINICS_NEW_FILTER: ClinicsFilterNewModel = ClinicsFilterNewModel.create()
