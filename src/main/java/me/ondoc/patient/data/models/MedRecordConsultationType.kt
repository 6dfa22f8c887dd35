/*
 * Maps the type strings used for medical record and treatment plan entries to enum values, each
 * carrying a string resource for its label and a drawable for its icon. fromType turns a raw
 * string into a value and toType turns a value back into its string, and both rely on the same
 * lowercased name.
 */
package me.ondoc.patient.data.models

import android.content.Context
import android.graphics.drawable.Drawable
import app.extensions.getDrawableCompat
import app.res.DrawableIds
import wu.StringRes
import java.util.Locale

/**
 * VIDEO and AUDIO share the same label and icon, so on screen they look alike and differ only by
 * their type string.
 */
@Suppress("HasPlatformType")
enum class MedRecordConsultationType constructor(private val nameType: Int, private val icon: Int) {
    VIDEO(StringRes.consultations_video, DrawableIds.ic_event_appointment_video_call),
    AUDIO(StringRes.consultations_video, DrawableIds.ic_event_appointment_video_call),
    CHAT(StringRes.event_type_chat, DrawableIds.ic_event_appointment_chat),
    ALLERGY(StringRes.medrecord_type_allergy, DrawableIds.ic_allergy),
    ANALYSIS(StringRes.medrecord_type_analysis, DrawableIds.ic_analysis),
    EXAMINATION(StringRes.examination, DrawableIds.ic_examination),
    VACCINATION(StringRes.medrecord_type_vaccination, DrawableIds.ic_vaccination),
    NOTE(StringRes.medrecord_type_note, DrawableIds.ic_note),
    CONSULTATION(StringRes.consultation, DrawableIds.ic_treatment_plan_consultation),
    DIAGNOSTICS(
        StringRes.empty_list_title_treatment_plan_type_diagnostics,
        DrawableIds.ic_treatment_plan_diagnostics
    ),
    REHABILITATION(
        StringRes.empty_list_title_treatment_plan_type_rehabilitation,
        DrawableIds.ic_treatment_plan_rehabilitation
    ),
    HOSPITALIZATION(
        StringRes.empty_list_title_treatment_plan_type_hospitalization,
        DrawableIds.ic_treatment_plan_hospitalization
    ),
    TREATMENT_PLAN_ANALYSIS(StringRes.analyzes, DrawableIds.ic_analysis),
    VISIT(StringRes.event_type_visit, DrawableIds.ic_event_clinic);

    /**
     * Both getters resolve the stored resource id against the given context on each call rather
     * than keeping the result.
     */
    fun getIcon(context: Context): Drawable? = context.getDrawableCompat(icon)

    fun getNameType(context: Context) = context.getString(nameType)

    /**
     * Lowercases with the root locale, so the strings match the server's on every device.
     * fromType compares against this same call.
     */
    fun toType(): String = this.name.lowercase(Locale.ROOT)

    companion object {

        // Null and any unmatched string fall to VISIT. TREATMENT_PLAN_ANALYSIS is matched only by
        // "testing", not by its own toType() result "treatment_plan_analysis", which also lands on
        // VISIT.
        fun fromType(type: String?): MedRecordConsultationType {
            return when (type) {
                VIDEO.toType() -> VIDEO
                AUDIO.toType() -> AUDIO
                CHAT.toType() -> CHAT
                ALLERGY.toType() -> ALLERGY
                ANALYSIS.toType() -> ANALYSIS
                EXAMINATION.toType() -> EXAMINATION
                VACCINATION.toType() -> VACCINATION
                NOTE.toType() -> NOTE
                CONSULTATION.toType() -> CONSULTATION
                DIAGNOSTICS.toType() -> DIAGNOSTICS
                REHABILITATION.toType() -> REHABILITATION
                HOSPITALIZATION.toType() -> HOSPITALIZATION
                "testing" -> TREATMENT_PLAN_ANALYSIS
                else -> VISIT
            }
        }

        // Gives "visit", which fromType maps back to VISIT through its else branch.
        val defaultType: String
            get() = VISIT.toType()
    }
}
