/*
 * Maps a LocationModel2 to a Realm LocationModel, converting its city and each subway, and copying
 * its address and coordinates.
 */
package me.ondoc.patient.data.models.ext

import app.clinic.LocationModel2
import io.realm.Realm
import io.realm.RealmList
import me.ondoc.data.models.LocationModel
import me.ondoc.data.models.SubwayModel

// The location's hash code serves as its key
fun LocationModel2.toLegacyModel(realm: Realm) = LocationModel.findOrCreate(realm, this.hashCode().toLong()).apply {
    city = this@toLegacyModel.city?.toLegacyModel(realm)
    // Subways go into a fresh RealmList, which replaces any list the stored location already had
    // rather than merging with it.
    subways = RealmList<SubwayModel>().apply {
        addAll(this@toLegacyModel.subways.map { it.toLegacyModel(realm) })
    }
    address = this@toLegacyModel.address
    latitude = this@toLegacyModel.latitude
    longitude = this@toLegacyModel.longitude
}
