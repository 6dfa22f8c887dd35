/*
 * Stores a Realm-persisted patient age profile: an adult flag and an optional children age range.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class PatientInfoModel : RealmObject(), v_2, f_2 {

    override var id: Long = -1L
    var isAdults: Boolean? = null
    var childrenMin: Int? = null
    var childrenMax: Int? = null

    /**
     * True if either bound is set, so min 3 with max null still counts.
     */
    val isChildren: Boolean
        get() = childrenMin != null || childrenMax != null

    companion object : p0_2<PatientInfoModel> {
        override val clazz: Class<PatientInfoModel>
            get() = PatientInfoModel::class.java
    }

}
