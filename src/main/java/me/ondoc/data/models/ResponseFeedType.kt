/*
 * Names string constants for kinds of feed responses; as const val they are inlined wherever they
 * are used.
 */
package me.ondoc.data.models

object ResponseFeedType {
    /**
     * NONE is an ordinary string value, distinct from having no type at all.
     */
    const val NONE = "none"
    const val SURVEY = "survey"
    const val MEDICAL_SURVEY = "medical_survey"
    const val CAMPAIGN = "campaign"
    const val EVENT = "event"
    const val EVENT_REMINDER = "event_reminder"
    const val NEWS = "news"
    const val NOTIFICATION = "notification"
    const val UPCOMING_VIDEO_CHAT = "upcoming_video_chat"
    const val REVIEW = "review"
    /**
     * The constant name differs from its value, which refers to doctor medical card access.
     */
    const val DOCTOR_PRIVACY = "doctor_medical_card_access"
    const val LOYALTY_PROGRAM_TERMS = "loyalty_program_terms"
    const val PROFILE_RELATION = "profile_relation"

    /**
     * Three values for a medicament reception being added, stopped or activated.
     */
    const val MEDICAMENT_RECEPTION_ADDED = "medicament_reception_added"
    const val MEDICAMENT_RECEPTION_STOPPED = "medicament_reception_stopped"
    const val MEDICAMENT_RECEPTION_ACTIVATE = "medicament_reception_activate"
}
