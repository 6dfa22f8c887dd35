/*
 * Extends SearchFilterModel with chat and cashback flags, which take part in equality, hashing and
 * copying. Schedule, home call and emergency room are kept as strings in the inherited features,
 * and the extension functions below read and write them. setClinicSchedule keeps at most one of
 * the two schedule strings, and getClinicSchedule maps them back to the enum. New filters come
 * only from create() or copy().
 */
package me.ondoc.data.models.filters

import kotlin.Pair
import kotlin.Triple
import java.io.Serializable
import app.location2.defaultLatLngPair
import me.ondoc.data.models.getEmptyCityTriple

/**
 * Clinic search filter. Schedule, home call and emergency room live in the features set (see the
 * extension functions below), so they are sent to the search as features.
 */
class ClinicsFilterModel private constructor(
        query: String = "",
        specialization: SpecializationGroup = SpecializationGroup.empty(),
        isNearby: Boolean = false,
        coords: Pair<Double, Double> = defaultLatLngPair,
        city: Triple<Long, String, Int> = getEmptyCityTriple(),
        subways: ArrayList<Pair<Long, String>> = arrayListOf(),
        programId: Long = -1,
        var withChat: Boolean = false,
        var withCashback: Boolean = false,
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
     * Base fields must match and both flags must match. The features take part only through
     * super.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClinicsFilterModel) return false
        if (!super.equals(other)) return false

        if (withChat != other.withChat) return false
        if (withCashback != other.withCashback) return false

        return true
    }

    /**
     * Folds both flags into the base hash with the same 31 multiplier, so equal filters hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + withChat.hashCode()
        result = 31 * result + withCashback.hashCode()
        return result
    }

    companion object {
        /**
         * The constructor is private, so a new filter starts here with every default.
         */
        fun create(): ClinicsFilterModel = ClinicsFilterModel()
    }

    /**
     * Passes every constructor field, then adds the features the constructor does not take.
     * Without that step a copy would lose its schedule, home call and emergency room choices.
     */
    override fun copy(): ClinicsFilterModel = ClinicsFilterModel(
            query,
            specialization,
            isNearby,
            coords,
            city,
            subways,
            programId,
            withChat,
            withCashback,
            filterByCustomization,
            type,
            patientChildrenAge,
            patientIsAdults
    ).apply {
        // Inside apply, a bare features means the new copy's features, so this@ClinicsFilterModel
        // names the source.
        features.addAll(this@ClinicsFilterModel.features)
    }
}

/**
 * A filter with every default, made once when the file loads.
 */
val INITIAL_CLINICS_FILTER: ClinicsFilterModel = ClinicsFilterModel.create()

/**
 * The strings sent to the search as features. The two schedule strings exclude each other through
 * setClinicSchedule.
 */
private const val FEATURE_HOME_CALL = "house_call"
private const val FEATURE_EMERGENCY_ROOM = "emergency_room"
private const val FEATURE_ROUND_THE_CLOCK = "round_the_clock"
private const val FEATURE_OPENED_NOW = "opened_now"

/**
 * Enabled adds the string and disabled removes it. Other features are left alone.
 */
private fun ClinicsFilterModel.setFeature(feature: String, enabled: Boolean) {
    if (enabled) features.add(feature) else features.remove(feature)
}

fun ClinicsFilterModel.getWithHomeCall(): Boolean = FEATURE_HOME_CALL in features

fun ClinicsFilterModel.setWithHomeCall(withHomeCall: Boolean) = setFeature(FEATURE_HOME_CALL, withHomeCall)

fun ClinicsFilterModel.setWithEmergencyRoom(withEmergencyRoom: Boolean) = setFeature(FEATURE_EMERGENCY_ROOM, withEmergencyRoom)

/**
 * Round-the-clock is checked first, so it wins if both schedule strings are present. WHATEVER
 * means neither is present.
 */
fun ClinicsFilterModel.getClinicSchedule(): ClinicSchedule = when {
    FEATURE_ROUND_THE_CLOCK in features -> ClinicSchedule.ROUND_THE_CLOCK
    FEATURE_OPENED_NOW in features -> ClinicSchedule.OPENED_NOW
    else -> ClinicSchedule.WHATEVER
}

/**
 * Sets at most one schedule string and clears the other. For example, OPENED_NOW removes
 * round_the_clock and adds opened_now, while WHATEVER removes both.
 */
fun ClinicsFilterModel.setClinicSchedule(schedule: ClinicSchedule) {
    setFeature(FEATURE_ROUND_THE_CLOCK, schedule == ClinicSchedule.ROUND_THE_CLOCK)
    setFeature(FEATURE_OPENED_NOW, schedule == ClinicSchedule.OPENED_NOW)
}
