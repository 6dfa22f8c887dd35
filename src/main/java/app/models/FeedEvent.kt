/*
 * Gson model of a feed entry. Every payload field defaults to null, and type says which of them to
 * read. JSON key "event" maps to the property appointment, so code reading appointments must use
 * that name. The nested types hold the small payloads of survey, medicament and notification
 * entries.
 */
package app.models

import app.doctor.model.DoctorModel2
import appointment.model2.Appointment
import campaign.model.CampaignSessionModel
import com.google.gson.annotations.SerializedName

/**
 * One entry of the patient's feed. type tells which of the payload fields is filled.
 */
data class FeedEvent(
    @SerializedName("id") val id: Long,
    @SerializedName("type") val type: FeedEventType,
    @SerializedName("isRead") val isRead: Boolean,
    @SerializedName("isViewed") val isViewed: Boolean,
    @SerializedName("newsEntry") val newsEntry: SessionWithNewsModel? = null,
    @SerializedName("campaignEntry") val campaignEntry: CampaignSessionModel? = null,
    @SerializedName("surveySession") val surveySession: SurveySessionModel2? = null,
    @SerializedName("medicalSurvey") val medicalSurvey: MedicalSurveySession? = null,
    @SerializedName("medicamentReception") val medicamentReception: MedicamentReception? = null,
    @SerializedName("review") val review: ReviewEvent? = null,
    @SerializedName("doctor") val doctor: DoctorModel2? = null,
    @SerializedName("event") val appointment: Appointment? = null,
    @SerializedName("notification") val notification: Notification? = null,
    @SerializedName("profileRelation") val profileRelation: ProfileRelationModel? = null,
) {
    /**
     * Both survey and the survey's doctor are nullable, so showing a survey title needs survey to
     * be non-null first.
     */
    data class MedicalSurveySession(
        @SerializedName("id") val id: Long,
        @SerializedName("survey") val survey: MedicalSurvey?,
    )

    data class MedicalSurvey(
        @SerializedName("title") val title: String,
        @SerializedName("doctor") val doctor: DoctorModel2?,
    )

    /**
     * A medicament reception is carried only by its id; its details are fetched elsewhere by that
     * id.
     */
    data class MedicamentReception(
        @SerializedName("id") val id: Long,
    )

    /**
     * A plain notification carries just its text.
     */
    data class Notification(
        @SerializedName("text") val text: String,
    )
}
