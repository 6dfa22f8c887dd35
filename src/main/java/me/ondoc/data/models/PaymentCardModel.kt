/*
 * Realm-stored payment card with type, expiry month and year as strings, last digits and a primary
 * flag; the companion exposes its class.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class PaymentCardModel : RealmObject(), v_2, f_2 {

    /**
     * Starts at -1 until an id is assigned.
     */
    override var id: Long = -1L

    open var type: String = ""
    open var month: String = ""
    open var year: String = ""
    open var lastDigits: String = ""
    open var isPrimary: Boolean = false

    companion object : p0_2<PaymentCardModel> {
        override val clazz: Class<PaymentCardModel> = PaymentCardModel::class.java
    }

}
