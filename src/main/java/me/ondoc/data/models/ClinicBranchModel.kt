/*
 * Realm-stored clinic branch, linked to its clinic by clinicId and optionally to a CityModel. The
 * companion runs queries over the clinicId and tag fields: checking a clinic for tags, listing its
 * branches, and finding a branch by tag. It can also run a query over every stored branch.
 */
package me.ondoc.data.models

import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults

open class ClinicBranchModel : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    companion object : PrimaryKeyRealmObjectCompanion<ClinicBranchModel> {

        override val clazz = ClinicBranchModel::class.java

        // True when any branch of the clinic has a non-empty tag
        fun isTags(realm: Realm, clinicId: Long): Boolean {
            // Loads every matching branch and scans them in memory, so an empty result yields
            // false.
            return realm.where(clazz)
                .j("clinicId", clinicId)
                .findAll()
                .any { it.tag != null && it.tag?.isNotEmpty() == true }
        }

        fun getAllByClinicId(realm: Realm, clinicId: Long): RealmResults<ClinicBranchModel> {
            return realm.where(clazz)
                .j("clinicId", clinicId)
                .findAll()
        }

        /**
         * With several matches, firstOrNull takes whichever comes first in unsorted result order;
         * no match gives null.
         */
        fun getByTag(realm: Realm, tag: String): ClinicBranchModel? {
            return realm.where(clazz)
                .k("tag", tag)
                .findAll()
                .firstOrNull()
        }

        /**
         * The query has no filter, so it covers every stored ClinicBranchModel.
         */
        fun clear(realm: Realm) {
            realm.where(clazz).findAll().d()
        }
    }

    override var id: Long = -1
    var clinicId: Long = -1
    var name: String? = null
    var address: String? = null
    var city: CityModel? = null
    var imageUrl: String? = null
    /**
     * isTags treats a null tag and an empty one alike.
     */
    var tag: String? = null
}
