/*
 * Wraps a nullable FeedModel as a typed list item. The view type is chosen from the feed's type
 * string, and the init block copies the payload fields that the item's type uses. Doctor and
 * clinic are wrapped in mini view models, while doctorFullModel keeps the raw doctor. A null model
 * gives id -1, view type 1200 and null for every other field.
 */
package me.ondoc.patient.data.models.vm

import app.widgets.TypedItem
import me.ondoc.data.models.CampaignModel
import me.ondoc.data.models.CampaignSessionModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.EventModel
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.FeedModel
import me.ondoc.data.models.FeedServiceNotificationModel
import me.ondoc.data.models.GarneZoRecordModel
import me.ondoc.data.models.MedicalSurveySessionModel
import me.ondoc.data.models.NewsModel
import me.ondoc.data.models.ReviewModel
import me.ondoc.data.models.SurveySessionModel

class FeedViewModel(model: FeedModel?) : TypedItem {

    /**
     * Set in the init block, with -1 when the model is null.
     */
    override val id: Long
    val event: EventModel?
    val campaign: CampaignModel?
    val campaignSession: CampaignSessionModel?
    val review: ReviewModel?
    val clinic: MiniClinicViewModel?
    val doctor: MiniDoctorViewModel?
    val survey: SurveySessionModel?
    val news: NewsModel?
    val doctorFullModel: DoctorModel?
    val medicalCardRecord: GarneZoRecordModel?
    val medicalSurvey: MedicalSurveySessionModel?
    val notification: FeedServiceNotificationModel?
    val isRead: Boolean?
    val profileRelation: FamilyUserModel?
    val loyaltyProgramId: Long?

    // Maps the feed item type to its list view type; 1200 is the fallback
    override val viewType: Int = when (model?.type ?: 1200) {
        "news" -> 1203
        "event" -> 1201
        "survey" -> 1202
        "review" -> 1205
        "campaign" -> 1204
        "doctor_medical_card_access" -> 1217
        "medicament_reception_added" -> 1219
        "medicament_reception_stopped" -> 1220
        "medicament_reception_activate" -> 1221
        "medical_survey" -> 1225
        "upcoming_video_chat" -> 1226
        "notification" -> 1229
        "profile_relation" -> 1230
        "event_reminder" -> 1231
        "loyalty_program_terms" -> 1232
        else -> 1200
    }

    /**
     * If the type is null, the when subject becomes the Int 1200, which no string branch matches,
     * so the else gives 1200.
     */
    init {
        id = model?.id ?: -1
        event = model?.event
        // Taken from the campaign session, so it is null whenever the session is.
        campaign = model?.campaignSession?.campaignModel
        campaignSession = model?.campaignSession
        review = model?.review
        // Each present clinic or doctor gets a new mini view model, and a missing one stays null.
        clinic = model?.clinic?.let { MiniClinicViewModel(it) }
        doctor = model?.doctor?.let { MiniDoctorViewModel(it) }
        survey = model?.survey
        news = model?.news
        // Holds the same DoctorModel that the doctor field wraps, for callers that need the full
        // model.
        doctorFullModel = model?.doctor
        medicalCardRecord = model?.medicalCardRecord
        medicalSurvey = model?.medicalSurvey
        notification = model?.notification
        // Stays nullable here, unlike EventListViewModel, which defaults a missing flag to false.
        isRead = model?.isRead
        profileRelation = model?.profileRelation
        loyaltyProgramId = model?.loyaltyProgramId
    }
}
