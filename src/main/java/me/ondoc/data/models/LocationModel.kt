/*
 * Persists a location as a Realm object with address, coordinates, city and subway stations.
 * Before caching, its cache transform replaces the id with a value derived from the hash and nulls
 * out an empty subway list.
 */
package me.ondoc.data.models

import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class LocationModel : RealmObject(), CacheableRealmObject, IdentifiedRealmModel {

    @PrimaryKey
    override var id: Long = -1L

    var address: String? = null

    var longitude: Double? = null

    var latitude: Double? = null

    var city: CityModel? = null

    var subways: RealmList<SubwayModel>? = null

    /**
     * Source of the cached id, so equal hash strings yield equal ids.
     */
    private val hash: String = ""

    // Derives the id from the hash and drops an empty subway list before caching
    @Ignore
    override val cacheTransform: () -> Unit = {
        id = hash.hashCode().toLong()
        if (subways.isNullOrEmpty()) {
            subways = null
        }
    }

    companion object : PrimaryKeyRealmObjectCompanion<LocationModel> {
        override val clazz: Class<LocationModel> = LocationModel::class.java
    }

}
