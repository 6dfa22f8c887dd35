/*
 * Realm-stored record that links an account and a profile PatientModel, with a status and per-area
 * access level strings. Each area has a matching in-progress flag. Caching through either cache
 * overload is refused with an exception, and cacheTransform does nothing. The companion's clear
 * empties the whole table at once.
 */
package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class SymeVexUserModel : RealmObject(), v_2, f_2 {

    companion object : p0_2<SymeVexUserModel> {
        override val clazz: Class<SymeVexUserModel> = SymeVexUserModel::class.java

        /**
         * Deletes every stored SymeVexUserModel row, not just one account's.
         */
        fun clear(realm: Realm) {
            realm.where(SymeVexUserModel.clazz).findAll()
                    .deleteAllFromRealm()
        }
    }

    /**
     * Empty, because this class has no ignored fields to derive stored values from.
     */
    @Ignore
    override val cacheTransform: () -> Unit = { }

    /**
     * Both cache overloads throw IllegalStateException, so this type is never stored through this
     * caching path.
     */
    override fun cache(): f_2 {
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, профили с предоставленным доступом кешируешь!")
    }

    override fun cache(realm: Realm): f_2 {
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, профили с предоставленным доступом кешируешь!")
    }

    @PrimaryKey
    override var id: Long = -1L
    /**
     * account and profile are separate PatientModel links, and either may be null.
     */
    var account: PatientModel? = null
    var profile: PatientModel? = null
    var status: String? = null
    var eventsAccessLevel: String? = null
    var doctorsAndClinicsAccessLevel: String? = null
    var chatAccessLevel: String? = null
    var financesAccessLevel: String? = null
    var medicamentsAccessLevel: String? = null
    var medicalDataAccessLevel: String? = null
    var loyaltyAccessLevel: String? = null

    /**
     * Each flag pairs with an access level field above; all default to false, and nothing in this
     * class sets them.
     */
    var isEventsAccessInProgress: Boolean = false
    var isDoctorsAndClinicsAccessInProgress: Boolean = false
    var isChatsAccessInProgress: Boolean = false
    var isFinancesAccessInProgress: Boolean = false
    var isMedicamentsAccessInProgress: Boolean = false
    var isMedicalDataAccessInProgress: Boolean = false
    var loyaltyAccessInProgress: Boolean = false
}
