/*
 * Realm object holding four permission flags for a medical record; each defaults to true, so a new
 * instance allows viewing, editing, deleting and commenting.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class MedRecordAccessModel() : RealmObject(), v_2, f_2 {

    companion object : p0_2<MedRecordAccessModel> {

        override val clazz: Class<MedRecordAccessModel> = MedRecordAccessModel::class.java
    }

    override var id: Long = -1

    var isCanView: Boolean = true

    var isCanEdit: Boolean = true

    var isCanDelete: Boolean = true

    var isCanComment: Boolean = true
}
