/*
 * Realm record of an insurance program: titles, clinic or doctor, services as a list and as HTML,
 * web links, files and several contact phones, all nullable. Its cacheTransform is a no-op, and
 * both cache overloads throw IllegalStateException instead of returning, so it is not cached
 * through them.
 */
package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class InsuranceProgramModel : RealmObject(), v_2, f_2 {
    override var id: Long = -1
    /**
     * A null list means no list was set, which is not the same as an empty RealmList.
     */
    var titles: RealmList<String>? = null
    var clinic: ClinicModel? = null
    /**
     * Nullable, so a missing count stays distinct from a count of zero.
     */
    var clinicsCount: Int? = null
    var doctor: DoctorModel? = null
    var services: RealmList<String>? = null
    var url: String? = null
    var image: FileModel? = null
    var files: RealmList<FileModel>? = null
    var doctorPhone: String? = null
    var appointmentPhone: String? = null
    var additionalAppointmentPhone: String? = null
    var emergencyPhone: String? = null
    var additionalEmergencyPhone: String? = null
    var operatorPhone: String? = null
    var pharmacyUrl: String? = null
    var servicesAsHtml: String? = null

    override val cacheTransform: () -> Unit = {
        // there is nothing to do
    }

    override fun cache(realm: Realm): f_2 {
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, программы ДМС кешируешь!")
    }

    override fun cache(): f_2 {
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, программы ДМС кешируешь!")
    }

    companion object : p0_2<InsuranceProgramModel> {
        override val clazz: Class<InsuranceProgramModel> = InsuranceProgramModel::class.java
    }
}
