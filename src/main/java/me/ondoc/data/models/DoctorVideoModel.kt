/*
 * Stores a doctor's video as a Realm object keyed by id, with optional title and url.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.v_2

open class DoctorVideoModel : RealmObject(), v_2, f_2 {
    @PrimaryKey
    override var id: Long = -1

    open var title: String? = null
    open var url: String? = null
}
