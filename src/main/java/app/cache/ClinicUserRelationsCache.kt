/*
 * Copies the four relation flags of an incoming ClinicUserRelationsModel onto the record from
 * findOrCreate for its id, overwriting each stored flag.
 */
package app.cache

import io.realm.Realm

import me.ondoc.data.models.ClinicUserRelationsModel

fun Realm.copyClinicUserRelations(model: ClinicUserRelationsModel) =
        ClinicUserRelationsModel.findOrCreate(this, model.id).apply {
                    isFavorite = model.isFavorite
                    isMy = model.isMy
                    isContactsShared = model.isContactsShared
                    isChatBlockedByPatient = model.isChatBlockedByPatient
}
