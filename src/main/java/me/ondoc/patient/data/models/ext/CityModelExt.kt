/*
 * Finds or creates the Realm CityModel with the source's id, then copies over its name, subway
 * count and time zone offset and name.
 */
package me.ondoc.patient.data.models.ext

import app.clinic.CityModel2
import io.realm.Realm
import me.ondoc.data.models.CityModel

fun CityModel2.toLegacyModel(realm: Realm) = CityModel.findOrCreate(realm, id)
    .apply {
        name = this@toLegacyModel.name
        subwaysCount = this@toLegacyModel.subwaysCount
        tzOffset = this@toLegacyModel.tzOffset
        tzName = this@toLegacyModel.tzName
    }
