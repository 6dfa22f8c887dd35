package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

/**
 * The id is derived on caching. For example, programId 5, usedCount 2 and availableCount 10 give
 * ((((5*31+2)*31+0)*31+10)*31+31) = 4677528, where 0 is the option's hash when programOption is null.
 */
open class GalraRelOptionWithLimitModel : RealmObject(), v_2, f_2 {

    @PrimaryKey override var id: Long = -1
    /**
     * A programId of 0 or below contributes 0 to the derived id.
     */
    open var programId: Long = -1
    open var programOption: GalraRelOptionModel? = null
    open var usedCount: Int? = null
    open var availableCount: Int? = null

    // Derives the id from the program and the option's contents before caching
    override val cacheTransform: () -> Unit = {
        id = ((((if (programId > 0) programId else 0L) * 31 +
                (usedCount ?: 0).toLong()) * 31 +
                (programOption.hashCode()).toLong()) * 31 +
                (availableCount ?: 0).toLong()) * 31 +
                31
    }

    companion object : p0_2<GalraRelOptionWithLimitModel> {
        override val clazz: Class<GalraRelOptionWithLimitModel> =
                GalraRelOptionWithLimitModel::class.java

        fun getByProgramId(realm: Realm, programId: Long): RealmResults<GalraRelOptionWithLimitModel> {
            return realm.where(clazz).equalTo("programId", programId).findAll()
        }

        /**
         * Requires an open write transaction; the linked programOption objects are not deleted.
         */
        fun clearByProgramId(realm: Realm, programId: Long) {
            realm.where(clazz).equalTo("programId", programId).findAll().deleteAllFromRealm()
        }
    }
}
