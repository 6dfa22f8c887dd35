/*
 * Realm record of an insurance certificate: its number, end date as text and attached file. Its
 * cacheTransform sets the id to the number's hash code, so "1" gives 49 and a null number gives
 * -1. Both cache overloads throw IllegalStateException.
 */
package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class InsuranceCertificateModel : RealmObject(), v_2, f_2 {
    override var id: Long = -1
    var number: String? = null
    var endDate: String? = null
    var file: FileModel? = null

    // The certificate id is derived from its number
    override val cacheTransform: () -> Unit = {
        id = number?.hashCode()?.toLong() ?: -1
    }

    override fun cache(realm: Realm): f_2 {
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, сертификаты ДМС кешируешь!")
    }

    override fun cache(): f_2 {
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, сертификаты ДМС кешируешь!")
    }

    companion object : p0_2<InsuranceCertificateModel> {
        override val clazz: Class<InsuranceCertificateModel> = InsuranceCertificateModel::class.java
    }
}
