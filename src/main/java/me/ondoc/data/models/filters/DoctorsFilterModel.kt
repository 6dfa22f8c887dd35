/*
 * Holds doctor search criteria, adding consultation-kind, cashback and online flags to the base
 * SearchFilterModel fields. The constructor is private, so create(), which uses every default, and
 * copy() are the only ways to build one. Equality and hashing extend the base checks with the six
 * boolean flags.
 */
package me.ondoc.data.models.filters

import kotlin.Pair
import kotlin.Triple
import java.io.Serializable
import app.location2.defaultLatLngPair
import me.ondoc.data.models.getEmptyCityTriple

class DoctorsFilterModel private constructor(
        query: String = "",
        specialization: SpecializationGroup = SpecializationGroup.empty(),
        isNearby: Boolean = false,
        coords: Pair<Double, Double> = defaultLatLngPair,
        city: Triple<Long, String, Int> = getEmptyCityTriple(),
        subways: ArrayList<Pair<Long, String>> = arrayListOf(),
        programId: Long = -1,
        var withChatConsultation: Boolean = false,
        var withVideoConsultation: Boolean = false,
        var withAppointmentConsultation: Boolean = false,
        var withCallConsultation: Boolean = false,
        var withCashback: Boolean = false,
        var online: Boolean = false,
        filterByCustomization: Boolean = false,
        type: String = "all",
        patientChildrenAge: Int? = null,
        patientIsAdults: Boolean = false
) : SearchFilterModel(
        query,
        specialization,
        isNearby,
        coords,
        city,
        subways,
        programId,
        filterByCustomization,
        type,
        patientChildrenAge,
        patientIsAdults
), Serializable {

    /**
     * Settable only from within the module; equals, hashCode and copy() all ignore it, so a copy
     * starts back at 0.
     */
    var experienceInt: Int = 0
        internal set

    /**
     * Equal only to another DoctorsFilterModel whose compared base fields and six boolean flags
     * all agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DoctorsFilterModel) return false
        if (!super.equals(other)) return false

        if (withChatConsultation != other.withChatConsultation) return false
        if (withVideoConsultation != other.withVideoConsultation) return false
        if (withAppointmentConsultation != other.withAppointmentConsultation) return false
        if (withCallConsultation != other.withCallConsultation) return false
        if (online != other.online) return false
        if (withCashback != other.withCashback) return false

        return true
    }

    /**
     * Folds in the same six flags that equals checks, in a different order, so equal filters still
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + withChatConsultation.hashCode()
        result = 31 * result + withVideoConsultation.hashCode()
        result = 31 * result + withAppointmentConsultation.hashCode()
        result = 31 * result + withCashback.hashCode()
        result = 31 * result + withCallConsultation.hashCode()
        result = 31 * result + online.hashCode()
        return result
    }


    companion object {
        fun create(): DoctorsFilterModel = DoctorsFilterModel()
    }

    /**
     * subways is passed in as the same list, so the copy and the original share it, while features
     * gets a fresh set filled with this filter's entries.
     */
    override fun copy(): DoctorsFilterModel = DoctorsFilterModel(
            query,
            specialization,
            isNearby,
            coords,
            city,
            subways,
            programId,
            withChatConsultation,
            withVideoConsultation,
            withAppointmentConsultation,
            withCallConsultation,
            withCashback,
            online,
            filterByCustomization,
            type,
            patientChildrenAge,
            patientIsAdults
    ).apply {
        features.addAll(this@DoctorsFilterModel.features)
    }
}

/**
 * A single mutable instance with all defaults, so changing its fields changes it for every reader.
 */
val INITIAL_DOCTORS_FILTER: DoctorsFilterModel = DoctorsFilterModel.create()
