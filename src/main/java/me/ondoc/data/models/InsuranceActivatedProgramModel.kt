/*
 * Realm record that pairs an insurance program with its certificate, keyed by a Long id that stays
 * -1 until assigned. Its cacheTransform does nothing, and the companion exposes the Java class
 * through clazz.
 */
package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class InsuranceActivatedProgramModel : RealmObject(), v_2, f_2 {
    override var id: Long = -1
    var program: InsuranceProgramModel? = null
    var certificate: InsuranceCertificateModel? = null

    override val cacheTransform: () -> Unit = {
        // there is nothing to do
    }

    /**
     * Both cache overloads throw IllegalStateException rather than return, so any call to them
     * fails.
     */
    override fun cache(realm: Realm): f_2 {
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, активированные программы ДМС кешируешь!")
    }

    override fun cache(): f_2 {
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, активированные программы ДМС кешируешь!")
    }

    companion object : p0_2<InsuranceActivatedProgramModel> {
        override val clazz: Class<InsuranceActivatedProgramModel> = InsuranceActivatedProgramModel::class.java
    }
}
