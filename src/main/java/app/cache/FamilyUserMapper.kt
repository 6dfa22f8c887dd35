/*
 * Merges a family-user model into its Realm record from FamilyUserModel.findOrCreate and returns
 * it, after invoking cacheTransform on the incoming model. The linked profile, the status and the
 * per-area access levels keep their cached values when the incoming ones are null. relationId, the
 * move-request flag and the owner, own-profile and frozen markers are always overwritten.
 */
package app.cache

import io.realm.Realm

import me.ondoc.data.models.FamilyUserModel

object FamilyUserMapper {

    fun copyFamilyUserToRealm(realm: Realm,
            model: FamilyUserModel): FamilyUserModel {
        val realmModel = FamilyUserModel.findOrCreate(realm, model.id)
        model.cacheTransform()
        realmModel.relationId = model.relationId
        realmModel.profile = ModelCacher.cacheOrNullIn(realm, model.profile) ?: realmModel.profile
        // Each access level is taken on its own. A payload that carries only eventsAccessLevel
        // updates that one area and leaves the other six as stored.
        realmModel.otherProfileRelationsCount = model.otherProfileRelationsCount ?: realmModel.otherProfileRelationsCount
        realmModel.medicalDataAccessLevel = model.medicalDataAccessLevel ?: realmModel.medicalDataAccessLevel
        realmModel.medicamentsAccessLevel = model.medicamentsAccessLevel ?: realmModel.medicamentsAccessLevel
        realmModel.eventsAccessLevel = model.eventsAccessLevel ?: realmModel.eventsAccessLevel
        realmModel.financesAccessLevel = model.financesAccessLevel ?: realmModel.financesAccessLevel
        realmModel.loyaltyAccessLevel = model.loyaltyAccessLevel ?: realmModel.loyaltyAccessLevel
        realmModel.chatAccessLevel = model.chatAccessLevel ?: realmModel.chatAccessLevel
        realmModel.doctorsAndClinicsAccessLevel = model.doctorsAndClinicsAccessLevel ?: realmModel.doctorsAndClinicsAccessLevel
        realmModel.hasAccountProfileMoveRequest = model.hasAccountProfileMoveRequest
        realmModel.status = model.status ?: realmModel.status
        realmModel.isOwner = model.isOwner
        realmModel.isMy = model.isMy
        realmModel.frozen = model.frozen
        return realmModel
    }

}
