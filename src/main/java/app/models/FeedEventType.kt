package app.models

import com.google.gson.annotations.SerializedName as ApiField

/**
 * The kind of a feed entry; value is the name the feed endpoints take and give.
 */
enum class FeedEventType(val value: String) {
    @ApiField("news") NEWS("news"),
    @ApiField("campaign") CAMPAIGN("campaign"),
    @ApiField("event") EVENT("event"),
    @ApiField("event_reminder") EVENT_REMINDER("event_reminder"),
    @ApiField("survey") SURVEY("survey"),
    @ApiField("medical_survey") MEDICAL_SURVEY("medical_survey"),
    @ApiField("review") REVIEW("review"),
    @ApiField("notification") NOTIFICATION("notification"),
    @ApiField("profile_relation") PROFILE_RELATION("profile_relation"),
    @ApiField("doctor_medical_card_access") DOCTOR_MEDICAL_CARD_ACCESS("doctor_medical_card_access"),
    @ApiField("upcoming_video_chat") UPCOMING_VIDEO_CHAT("upcoming_video_chat"),
    @ApiField("loyalty_program_terms") LOYALTY_PROGRAM_TERMS("loyalty_program_terms"),
    @ApiField("medicament_reception_stopped") MEDICAMENT_RECEPTION_STOPPED("medicament_reception_stopped"),
    @ApiField("medicament_reception_added") MEDICAMENT_RECEPTION_ADDED("medicament_reception_added"),
    @ApiField("medicament_reception_activate") MEDICAMENT_RECEPTION_ACTIVATE("medicament_reception_activate"),
}
