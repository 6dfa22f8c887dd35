/*
 * Copies names, city and specializations onto the stored DoctorModel with the source's id, or
 * returns null when no such doctor exists.
 */
package me.ondoc.patient.data.models.ext

import app.doctor.model.DoctorLegacyModel
import io.realm.Realm
import io.realm.RealmList
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.SpecializationModel

fun DoctorLegacyModel.toLegacyModel(realm: Realm) = DoctorModel.findById(realm, id)
    ?.apply {
        name = this@toLegacyModel.name
        surname = this@toLegacyModel.surname
        patronymic = this@toLegacyModel.patronymic
        city = this@toLegacyModel.city?.toLegacyModel(realm)
        // A fresh RealmList replaces the old specializations, so entries absent from the source
        // are dropped.
        specializations = RealmList<SpecializationModel>().apply {
            addAll(this@toLegacyModel.specializations.map { it.toLegacyModel(realm) })
        }
    }
