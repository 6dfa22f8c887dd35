/*
 * Each constant carries its wire name twice. The @SerializedName is used by Gson when parsing, and
 * value is used by code that builds requests or compares strings, so the two must stay equal. For
 * example, EVENT_REMINDER is read from "event_reminder", and its value is "event_reminder". A name
 * not listed here reads as null through Gson's enum handling.
 */
package app.models

import com.google.gson.annotations.SerializedName

/**
 * The kind of a feed entry; value is the name the feed endpoints take and give.
 */
enum class FeedEventType(val value: String) {
    @SerializedName("news") NEWS("news"),
    @SerializedName("campaign") CAMPAIGN("campaign"),
    @SerializedName("event") EVENT("event"),
    @SerializedName("event_reminder") EVENT_REMINDER("event_reminder"),
    @SerializedName("survey") SURVEY("survey"),
    @SerializedName("medical_survey") MEDICAL_SURVEY("medical_survey"),
    @SerializedName("review") REVIEW("review"),
    @SerializedName("notification") NOTIFICATION("notification"),
    @SerializedName("profile_relation") PROFILE_RELATION("profile_relation"),
    @SerializedName("doctor_medical_card_access") DOCTOR_MEDICAL_CARD_ACCESS("doctor_medical_card_access"),
    @SerializedName("upcoming_video_chat") UPCOMING_VIDEO_CHAT("upcoming_video_chat"),
    @SerializedName("loyalty_program_terms") LOYALTY_PROGRAM_TERMS("loyalty_program_terms"),
    @SerializedName("medicament_reception_stopped") MEDICAMENT_RECEPTION_STOPPED("medicament_reception_stopped"),
    @SerializedName("medicament_reception_added") MEDICAMENT_RECEPTION_ADDED("medicament_reception_added"),
    @SerializedName("medicament_reception_activate") MEDICAMENT_RECEPTION_ACTIVATE("medicament_reception_activate"),
}
