/*
 * Maps the event type string to a constant, which carries a label resource and converts to an
 * analytics consultation category. fromType and toType use the lowercase constant name as the wire
 * form.
 */
package me.ondoc.patient.data.models.vm

import android.content.Context
import app.analytics.AnalyticsConsultationType
import app.strings.StringRes

enum class EventViewType(private val nameType: Int) {
    VIDEO(StringRes.consultations_video),
    AUDIO(StringRes.consultations_video),
    CHAT(StringRes.event_type_chat),
    VISIT(StringRes.event_type_visit),
    CABINET(StringRes.examination),
    REMINDER(StringRes.event_type_reminder),
    USER(StringRes.personal_notification);

    /**
     * VIDEO and AUDIO share one resource, so both show the same label.
     */
    fun getNameType(context: Context): String = context.getString(nameType).orEmpty()

    fun toType() = name.lowercase()

    companion object {
        // Any string that matches no other type falls to USER. "visit" gives VISIT, but "Visit" or
        // "video_call" gives USER.
        fun fromType(type: String): EventViewType = when (type) {
            VIDEO.toType() -> VIDEO
            AUDIO.toType() -> AUDIO
            CHAT.toType() -> CHAT
            VISIT.toType() -> VISIT
            CABINET.toType() -> CABINET
            REMINDER.toType() -> REMINDER
            else -> USER
        }

        // This when has no else branch, so a new constant fails to compile until a branch is added
        // here. VIDEO and AUDIO both count as video consultations.
        fun asAnalyticsConsultationType(type: EventViewType): AnalyticsConsultationType = when(type){
            VIDEO, AUDIO -> AnalyticsConsultationType.VideoConsultation
            CHAT -> AnalyticsConsultationType.ChatConsultation
            VISIT -> AnalyticsConsultationType.ClinicVisit
            CABINET -> AnalyticsConsultationType.MedicalExamination
            REMINDER -> AnalyticsConsultationType.Reminder
            USER -> AnalyticsConsultationType.UserEvent
        }
    }
}
