/*
 * Records a clinic payment transaction in Realm with name, target, amount, currency, category and
 * status. Before caching, cacheTransform fills creationTime from the ignored createdAt string.
 * isRefund and isCanceled test the raw category and status strings, and the companion's findAll
 * lists stored transactions newest first.
 */
package me.ondoc.data.models

import app.datetime.DateTimeHelper
import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class ClinicTransactionModel : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    @PrimaryKey
    override var id: Long = -1

    /**
     * Holds -1 until cacheTransform stores the parsed epoch millis.
     */
    var creationTime: Long = -1

    @Ignore
    private val createdAt: String = ""

    var category: String? = null

    var currency: String? = null

    var name: String = ""

    var target: String = ""

    var amount: Double = 0.0

    var status: String? = null

    var clinic: ClinicModel? = null

    /**
     * Converts the creation date string into epoch millis before caching.
     */
    @Ignore
    override val cacheTransform: () -> Unit = {
        creationTime = DateTimeHelper.parseIsoDateTime(createdAt)!!.time
    }

    /**
     * This is an exact, case-sensitive match, and a null category gives false.
     */
    fun isRefund() = category == "refund"

    /**
     * This is an exact, case-sensitive match, and a null status gives false.
     */
    fun isCanceled() = status == "canceled"

    companion object : PrimaryKeyRealmObjectCompanion<ClinicTransactionModel> {
        override val clazz: Class<ClinicTransactionModel> = ClinicTransactionModel::class.java

        /**
         * Sorts by creationTime descending, so the largest epoch millis comes first; for example,
         * 2000 is listed before 1000.
         */
        override fun findAll(realm: Realm): RealmResults<ClinicTransactionModel> {
            return realm.where(clazz).sort("creationTime", Sort.DESCENDING).findAll()
        }
    }
}
