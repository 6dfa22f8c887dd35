/*
 * Lists the program option types, each with a name and a description string resource. It converts
 * between the types and lowercase type strings. Three types share the preliminary appointment
 * description, while QUICK_APPOINTMENT has its own quick start text.
 */
package me.ondoc.patient.data.models.vm

import android.content.Context
import resources.StringRes

enum class SelroTixOptionTypes(
    private val nameType: Int,
    private val description: Int,
) {
    CONSULTATIONS_BY_DIRECTION(
        StringRes.program_option_type_consultations_by_direction,
        StringRes.program_option_description_preliminary_appointment
    ),
    OFFLINE_CONSULTATIONS(
        StringRes.program_option_type_several_consultations_in_clinic,
        StringRes.program_option_description_preliminary_appointment
    ),
    ONLINE_CONSULTATIONS(
        StringRes.program_option_type_several_online_consultations,
        StringRes.program_option_description_preliminary_appointment
    ),
    QUICK_APPOINTMENT(
        StringRes.program_option_type_doctors_on_duty,
        StringRes.program_option_description_quick_start
    );

    fun getDescription(context: Context) = context.getString(description)

    fun getNameType(context: Context) = context.getString(nameType)

    /**
     * The lowercase enum name, e.g. ONLINE_CONSULTATIONS becomes online_consultations. Kotlin's
     * lowercase() ignores device locale, so these strings stay fixed.
     */
    fun toType() = name.lowercase()

    companion object {
        // Unknown types fall back to QUICK_APPOINTMENT.
        fun fromType(type: String): SelroTixOptionTypes = when (type) {
            // Matching is exact and case-sensitive, so an uppercase string also takes the
            // fallback. QUICK_APPOINTMENT needs no branch because else covers it.
            CONSULTATIONS_BY_DIRECTION.toType() -> CONSULTATIONS_BY_DIRECTION
            OFFLINE_CONSULTATIONS.toType() -> OFFLINE_CONSULTATIONS
            ONLINE_CONSULTATIONS.toType() -> ONLINE_CONSULTATIONS
            else -> QUICK_APPOINTMENT
        }
    }
}
