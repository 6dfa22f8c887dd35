package app.models

import app.doctor.model.DoctorModel2
import appointment.model2.Appointment
import campaign.model.CampaignSessionModel
import com.google.gson.annotations.SerializedName as ApiField

/**
 * One entry of the patient's feed. type tells which of the payload fields is filled.
 */
data class FeedEvent(
    @ApiField("id") val id: Long,
    @ApiField("type") val type: FeedEventType,
    @ApiField("isRead") val isRead: Boolean,
    @ApiField("isViewed") val isViewed: Boolean,
    @ApiField("newsEntry") val newsEntry: SessionWithNewsModel? = null,
    @ApiField("campaignEntry") val campaignEntry: CampaignSessionModel? = null,
    @ApiField("surveySession") val surveySession: SurveySessionModel2? = null,
    @ApiField("medicalSurvey") val medicalSurvey: MedicalSurveySession? = null,
    @ApiField("medicamentReception") val medicamentReception: MedicamentReception? = null,
    @ApiField("review") val review: ReviewEvent? = null,
    @ApiField("doctor") val doctor: DoctorModel2? = null,
    @ApiField("event") val appointment: Appointment? = null,
    @ApiField("notification") val notification: Notification? = null,
    @ApiField("profileRelation") val profileRelation: ProfileRelationModel? = null,
) {
    data class MedicalSurveySession(
        @ApiField("id") val id: Long,
        @ApiField("survey") val survey: MedicalSurvey?,
    )

    data class MedicalSurvey(
        @ApiField("title") val title: String,
        @ApiField("doctor") val doctor: DoctorModel2?,
    )

    data class MedicamentReception(
        @ApiField("id") val id: Long,
    )

    data class Notification(
        @ApiField("text") val text: String,
    )
}
