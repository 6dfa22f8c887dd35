/*
 * Persistent feed entry stored through Realm, keyed by a numeric id, with a type string and
 * optional links to the record, clinic, doctor, event, news, review, survey, campaign, family or
 * notification model it concerns. A loyalty program is kept only as its id. The linked program
 * object sits beside it and is not persisted.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class FeedModel : RealmObject(), v_2, f_2 {
    /**
     * Defaults to -1 until a real id is assigned. As the Realm primary key, it must be unique per
     * stored entry.
     */
    @PrimaryKey
    override var id: Long = -1L

    /**
     * Nullable, so an unknown read state stays distinct from false.
     */
    open var isRead: Boolean? = null

    open var type: String = "none"

    open var medicalCardRecord: GarneZoRecordModel? = null

    open var clinic: ClinicModel? = null

    open var doctor: DoctorModel? = null

    open var event: EventModel? = null

    open var news: NewsModel? = null

    open var review: ReviewModel? = null

    open var medicalSurvey: MedicalSurveySessionModel? = null

    open var survey: SurveySessionModel? = null

    open var campaignSession: CampaignSessionModel? = null

    open var profileRelation: FamilyUserModel? = null

    open var notification: FeedServiceNotificationModel? = null

    open var loyaltyProgramId: Long? = null

    @Ignore
    open var loyaltyProgram: LoyaltyProgramModel? = null

    /**
     * No-op lambda; caching this model runs no extra transform step.
     */
    override val cacheTransform: () -> Unit = {}

    companion object : p0_2<FeedModel> {
        override val clazz: Class<FeedModel> = FeedModel::class.java
    }
}
