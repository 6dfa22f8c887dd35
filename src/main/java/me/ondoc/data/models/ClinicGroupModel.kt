/*
 * Realm-stored clinic group keyed by id, holding name, address, description, clinic count, an
 * optional image and a list of locations; the companion exposes the Java class through p0_2.
 */
package me.ondoc.data.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class ClinicGroupModel : RealmObject(), v_2, f_2 {

    /**
     * The id defaults to -1 until set, and Realm requires each stored primary key to be unique.
     */
    @PrimaryKey
    override var id: Long = -1
    var address: String? = null
    var clinicsCount: Int = 0
    var description: String? = null
    var image: FileModel? = null
    var locations: RealmList<LocationModel>? = null
    var name: String? = null

    // An empty locations list is stored as null when cached
    @Ignore
    override val cacheTransform: () -> Unit = {
        if (locations.isNullOrEmpty()) locations = null
    }

    companion object : p0_2<ClinicGroupModel> {
        override val clazz: Class<ClinicGroupModel> = ClinicGroupModel::class.java
    }
}
