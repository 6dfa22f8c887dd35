/*
 * Merges a feed item into its Realm record from FeedModel.findOrCreate, after invoking
 * cacheTransform on the incoming model. The item's type is always overwritten. Each linked entity,
 * such as the event, review, doctor or notification, is cached through ModelCacher. When that
 * result is null the previous link is kept, so re-reading an item without a link does not drop it
 * here.
 */
package app.cache

import io.realm.Realm

import me.ondoc.data.models.FeedModel

object FeedMapper {

    fun copyFeedToRealm(realm: Realm, model: FeedModel): FeedModel {
        val realmModel = FeedModel.findOrCreate(realm, model.id)
        model.cacheTransform()
        realmModel.type = model.type
        realmModel.event = ModelCacher.cacheOrNullIn(realm, model.event) ?: realmModel.event
        realmModel.review = ModelCacher.cacheOrNullIn(realm, model.review) ?: realmModel.review
        realmModel.clinic = ModelCacher.cacheOrNullIn(realm, model.clinic) ?: realmModel.clinic
        realmModel.doctor = ModelCacher.cacheOrNullIn(realm, model.doctor) ?: realmModel.doctor
        realmModel.survey = ModelCacher.cacheOrNullIn(realm, model.survey) ?: realmModel.survey
        realmModel.news = ModelCacher.cacheOrNullIn(realm, model.news) ?: realmModel.news
        // Like the other links, a null medical card record keeps the cached one.
        realmModel.medicalCardRecord = ModelCacher.cacheOrNullIn(realm, model.medicalCardRecord) ?: realmModel.medicalCardRecord
        realmModel.medicalSurvey = ModelCacher.cacheOrNullIn(realm, model.medicalSurvey) ?: realmModel.medicalSurvey
        realmModel.notification = ModelCacher.cacheOrNullIn(realm, model.notification) ?: realmModel.notification
        // isRead and profileRelation fall back the same way. The loyalty program is stored only by
        // its id, so a null program or a null id keeps the cached loyaltyProgramId.
        realmModel.isRead = model.isRead ?: realmModel.isRead
        (model.profileRelation ?: realmModel.profileRelation).let { realmModel.profileRelation = it }
        (model.loyaltyProgram?.id ?: realmModel.loyaltyProgramId).let { realmModel.loyaltyProgramId = it }
        return realmModel
    }
}
