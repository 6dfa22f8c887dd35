/*
 * Finds or creates the SubwayModel with the relation's id, then copies the relation's name onto
 * it.
 */
package me.ondoc.patient.data.models.ext

import app.clinic.SubwayRelationModel
import io.realm.Realm
import me.ondoc.data.models.SubwayModel

fun SubwayRelationModel.toLegacyModel(realm: Realm): SubwayModel = SubwayModel.findOrCreate(realm, id).apply {
    name = this@toLegacyModel.name
}
