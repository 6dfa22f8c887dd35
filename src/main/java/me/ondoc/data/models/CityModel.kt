/*
 * Realm-stored city with its time zone name, offset and subway count, looked up by id through a
 * primary-key companion that only supplies the class.
 */
package me.ondoc.data.models

import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.RealmObject

open class CityModel : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    companion object : PrimaryKeyRealmObjectCompanion<CityModel> {

        override val clazz = CityModel::class.java

    }

    override var id: Long = -1

    var name: String = ""

    var tzName: String = ""

    var tzOffset: Double = 0.0

    var subwaysCount: Int = 0

}
