/*
 * Realm model for a review that points to a doctor or a clinic; both cache overloads throw, so any
 * attempt to cache a review fails at run time.
 */
package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class ReviewModel : RealmObject(), v_2, f_2 {

    override var id: Long = -1L
    var type: String = ""
    var doctor: DoctorModel? = null
    var clinic: ClinicModel? = null

    // Reviews must never be cached
    override fun cache(): f_2 =
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, отзывы кешируешь!")

    /**
     * The overload taking a Realm fails the same way, so neither path stores a review.
     */
    override fun cache(realm: Realm): f_2 =
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, отзывы кешируешь!")

    companion object : p0_2<ReviewModel> {
        override val clazz: Class<ReviewModel> = ReviewModel::class.java
    }
}
