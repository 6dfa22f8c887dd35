/*
 * Realm-persisted coupon holding a status, a code, expiry text and a linked certificate, with a
 * companion that returns every stored coupon.
 */
package me.ondoc.data.models.emc

import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey

open class CouponModel : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    companion object : PrimaryKeyRealmObjectCompanion<CouponModel> {
        override val clazz: Class<CouponModel>
            get() = CouponModel::class.java

        /**
         * Returns all stored coupons unfiltered and unsorted, as live Realm results tied to the
         * given instance.
         */
        override fun findAll(realm: Realm): RealmResults<CouponModel> = realm.where(clazz).findAll()
    }

    @PrimaryKey
    override var id: Long = -1

    var status: String? = null

    var code: String? = null

    var expiresAt: String? = null

    var certificate: CertificateModel? = null
}
