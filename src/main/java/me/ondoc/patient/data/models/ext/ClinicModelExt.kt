/*
 * Copies a ClinicModel2's name, phone and converted location onto the stored ClinicModel with its
 * id, or returns null if none exists.
 */
package me.ondoc.patient.data.models.ext

import app.clinic.ClinicModel2
import io.realm.Realm
import me.ondoc.data.models.ClinicModel

fun ClinicModel2.toLegacyModel(realm: Realm) = ClinicModel.findById(realm, id)
    ?.apply {
        name = this@toLegacyModel.name
        location = this@toLegacyModel.location?.toLegacyModel(realm)
        phone = this@toLegacyModel.phone
    }
