/*
 * Realm-stored appointment holding type, price, status, start and end strings, and optional
 * consultation types.
 */
package me.ondoc.data.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class AppointmentModel : RealmObject(), v_2, f_2 {
    companion object : p0_2<AppointmentModel> {
        /**
         * The companion hands the model's class object to p0_2.
         */
        override val clazz: Class<AppointmentModel> = AppointmentModel::class.java
    }

    /**
     * Defaults to -1L and overrides an id declared by an implemented interface.
     */
    override var id: Long = -1L
    open var type: String = ""
    open var price: Int = 0
    open var status: String = ""
    open var startDate: String = ""
    open var endDate: String = ""
    open var availableConsultationTypes: RealmList<String>? = null
    open var isFromPatient: Boolean = false
}
