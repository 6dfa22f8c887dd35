/*
 * Stores one doctor-clinic link with nested price and duration records and flags for the
 * consultation kinds offered, while the companion runs Realm queries over these rows keyed by
 * doctorId. Each query starts at realm.where on this class and ends in findAll, and the boolean
 * helpers reduce the results to whether any row matched.
 */
package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.f_2
import io.realm.u_2
import io.realm.v_2

open class DoctorClinicModel : RealmObject(), v_2, f_2 {

    /**
     * Defaults to -1L until assigned; cacheTransform copies this value into the ids of prices and
     * scheduleDurations.
     */
    override var id: Long = -1L
    var doctorId: Long = -1L
    var clinic: ClinicModel? = null
    var prices: DoctorClinicPriceModel? = null
    var scheduleDurations: DoctorServiceDurationModel? = null
    /**
     * isVideoEnabled, isAppointmentChatEnabled and isVisitEnabled each back a getAllWith query,
     * and isOpinionEnabled is read by isAppointmentAvailable and isOpinionEnabled.
     */
    var isVideoEnabled: Boolean = false
    var isOpinionEnabled: Boolean = false
    var isAppointmentChatEnabled: Boolean = false
    var isInstantChatEnabled: Boolean = false
    var isCallbackEnabled: Boolean = false
    var isVisitEnabled: Boolean = false

    // Nested price and duration records are stored under this model's id.
    override val cacheTransform: () -> Unit = {
        prices?.id = id
        scheduleDurations?.id = id
    }

    companion object : u_2<DoctorClinicModel> {

        /**
         * Every companion query starts from this class object.
         */
        override val clazz: Class<DoctorClinicModel> = DoctorClinicModel::class.java

        fun getAllByDoctorId(realm: Realm, doctorId: Long): RealmResults<DoctorClinicModel> {
            // Field names come from property references, so DoctorClinicModel::doctorId.name is
            // "doctorId" and stays in step if the property is renamed.
            return realm.where(clazz).j(DoctorClinicModel::doctorId.name, doctorId).findAll()
        }

        fun getAllWithChatAppointment(realm: Realm, doctorId: Long): RealmResults<DoctorClinicModel> {
            return realm.where(clazz).j(DoctorClinicModel::doctorId.name, doctorId)
                    .i(DoctorClinicModel::isAppointmentChatEnabled.name, true).findAll()
        }

        fun getAllWithVideoAppointment(realm: Realm, doctorId: Long): RealmResults<DoctorClinicModel> {
            return realm.where(clazz).j(DoctorClinicModel::doctorId.name, doctorId)
                    .i(DoctorClinicModel::isVideoEnabled.name, true).findAll()
        }

        fun getAllWithVisitAppointment(realm: Realm, doctorId: Long): RealmResults<DoctorClinicModel> {
            return realm.where(clazz).j(DoctorClinicModel::doctorId.name, doctorId)
                    .i(DoctorClinicModel::isVisitEnabled.name, true).findAll()
        }

        // True when any clinic of the doctor offers at least one consultation kind.
        fun isAppointmentAvailable(realm: Realm, doctorId: Long): Boolean {
            // A doctor with no stored clinic rows gets false, as do rows whose four listed flags
            // are all false.
            return realm.where(clazz).j(DoctorClinicModel::doctorId.name, doctorId).a()
                    .b().i(DoctorClinicModel::isVideoEnabled.name, true)
                    .A().i(DoctorClinicModel::isAppointmentChatEnabled.name, true)
                    .A().i(DoctorClinicModel::isVisitEnabled.name, true)
                    .A().i(DoctorClinicModel::isOpinionEnabled.name, true)
                    .g().findAll().isNotEmpty()
        }

        /**
         * Same shape as isAppointmentAvailable, but only the opinion flag is checked.
         */
        fun isOpinionEnabled(realm: Realm, doctorId: Long): Boolean {
            return realm.where(clazz).j(DoctorClinicModel::doctorId.name, doctorId).a()
                    .b().i(DoctorClinicModel::isOpinionEnabled.name, true)
                    .g().findAll().isNotEmpty()
        }

        fun clear(realm: Realm) {
            // After this model's rows, clear calls the duration and price companions' clear
            // methods.
            realm.where(clazz).findAll().d()
            DoctorServiceDurationModel.clear(realm)
            DoctorClinicPriceModel.clear(realm)
        }
    }
}
