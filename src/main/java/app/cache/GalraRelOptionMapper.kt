/*
 * Copies option models and option-with-limit models into the Realm records that each type's
 * findOrCreate returns by id, and returns those records. Neither method invokes cacheTransform,
 * unlike the other mappers in this package, so plain fields are copied as received. The limited
 * variant stores its option as a link produced by ModelCacher.
 */
package app.cache

import io.realm.RealmList
import io.realm.Realm

import me.ondoc.data.models.GalraRelOptionModel
import me.ondoc.data.models.GalraRelOptionWithLimitModel
import me.ondoc.data.models.SpecializationModel

object GalraRelOptionMapper {

    fun copyOnlineProgramOptionToRealm(realm: Realm,
            model: GalraRelOptionModel): GalraRelOptionModel {
        val realmModel = GalraRelOptionModel.findOrCreate(realm, model.id)
        realmModel.type = model.type
        // The chat, video and visit lists are each replaced only when the incoming list is
        // non-null. An empty list clears that channel's specializations, while null keeps the
        // cached ones. Items keep their incoming order.
        if (model.chatSpecializations != null) {
            realmModel.chatSpecializations = RealmList<SpecializationModel>().apply {
                model.chatSpecializations?.forEach { specialization ->
                    add(ModelCacher.cacheModel(realm, specialization))
                }
            }
        }
        if (model.videoSpecializations != null) {
            realmModel.videoSpecializations = RealmList<SpecializationModel>().apply {
                model.videoSpecializations?.forEach { specialization ->
                    add(ModelCacher.cacheModel(realm, specialization))
                }
            }
        }
        if (model.visitSpecializations != null) {
            realmModel.visitSpecializations = RealmList<SpecializationModel>().apply {
                model.visitSpecializations?.forEach { specialization ->
                    add(ModelCacher.cacheModel(realm, specialization))
                }
            }
        }
        return realmModel
    }

    fun copyOnlineProgramOptionWithLimitToRealm(realm: Realm,
            model: GalraRelOptionWithLimitModel): GalraRelOptionWithLimitModel {
        val realmModel = GalraRelOptionWithLimitModel.findOrCreate(realm, model.id)
        realmModel.programId = model.programId
        // A null programOption from cacheOrNullIn overwrites the cached link, because there is no
        // fallback.
        realmModel.programOption = ModelCacher.cacheOrNullIn(realm, model.programOption)
        // Both counts are copied unchanged, and no remaining count is derived here. For example,
        // usedCount 3 and availableCount 5 are stored exactly as given.
        realmModel.usedCount = model.usedCount
        realmModel.availableCount = model.availableCount
        return realmModel
    }

}
