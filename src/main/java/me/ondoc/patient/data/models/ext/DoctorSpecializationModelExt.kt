/*
 * Finds or creates the SpecializationModel with the source's id, then copies the source's name and
 * alias onto it.
 */
package me.ondoc.patient.data.models.ext

import app.doctor.model.DoctorSpecializationFullModel
import io.realm.Realm
import me.ondoc.data.models.SpecializationModel

fun DoctorSpecializationFullModel.toLegacyModel(realm: Realm) = SpecializationModel.findOrCreate(realm, id).apply {
    name = this@toLegacyModel.name
    alias = this@toLegacyModel.alias
}
