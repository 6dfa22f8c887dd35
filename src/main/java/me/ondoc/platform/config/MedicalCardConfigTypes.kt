/*
 * Lists the medical card sections read from JSON by their annotated strings, and converts between
 * them and MedRecordType in both directions.
 */
package me.ondoc.platform.config

import me.ondoc.data.models.MedRecordType

import com.google.gson.annotations.SerializedName

/**
 * Medical card sections keyed by their SerializedName strings. Each one maps to exactly one
 * MedRecordType.
 */
enum class MedicalCardConfigTypes {

    @SerializedName("analyzes")
    Analyzes,

    @SerializedName("dental")
    Dental,

    @SerializedName("examinations")
    Examinations,

    @SerializedName("notes")
    Notes,

    @SerializedName("allergies")
    Allergies,

    @SerializedName("vaccinations")
    Vaccinations,

    @SerializedName("consultations")
    Consultations;

    /**
     * Covers every constant, and toGarneZoConfigType maps each result back to the same constant.
     */
    fun toMedRecordType(): MedRecordType {
        // The when has no else branch, so adding a constant will not compile until it is mapped
        // here.
        return when (this@MedicalCardConfigTypes) {
            Consultations -> MedRecordType.CONSULTATION
            Analyzes -> MedRecordType.ANALYSIS
            Dental -> MedRecordType.DENTAL_CHECKUP
            Examinations -> MedRecordType.EXAMINATION
            Notes -> MedRecordType.NOTE
            Allergies -> MedRecordType.ALLERGY
            Vaccinations -> MedRecordType.VACCINATION
        }
    }

    companion object {

        /**
         * Any MedRecordType other than the seven listed returns null, so callers must handle a
         * record type with no section. For example, DENTAL_CHECKUP gives Dental, and
         * Dental.toMedRecordType() gives DENTAL_CHECKUP again.
         */
        fun toGarneZoConfigType(type: MedRecordType): MedicalCardConfigTypes? {
            return when (type) {
                MedRecordType.CONSULTATION -> Consultations
                MedRecordType.ANALYSIS -> Analyzes
                MedRecordType.DENTAL_CHECKUP -> Dental
                MedRecordType.EXAMINATION -> Examinations
                MedRecordType.NOTE -> Notes
                MedRecordType.ALLERGY -> Allergies
                MedRecordType.VACCINATION -> Vaccinations
                else -> null
            }
        }
    }
}
