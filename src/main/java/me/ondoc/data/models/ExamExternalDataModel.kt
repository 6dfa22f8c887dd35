/*
 * Realm-persisted external data for an exam: a url with an optional password, expiry and update
 * dates, a status string, and a comment flag that defaults to true.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2
import java.util.Date

open class ExamExternalDataModel : RealmObject(), v_2, f_2 {
    /**
     * Primary key, which stays -1 until a real id is assigned.
     */
    @PrimaryKey
    override var id: Long = -1

    var url: String? = null

    var password: String? = null

    var expireAt: Date? = null

    var status: String? = null

    var updatedAt: Date? = null

    var isCanComment: Boolean = true


    /**
     * The companion satisfies p0_2 by exposing the model's Java class as clazz.
     */
    companion object : p0_2<ExamExternalDataModel> {
        override val clazz: Class<ExamExternalDataModel> = ExamExternalDataModel::class.java
    }
}
