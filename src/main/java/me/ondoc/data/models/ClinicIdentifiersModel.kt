/*
 * Realm-stored pair of nullable barcode and identifier strings under a unique primary key id, with
 * the companion exposing the Java class through p0_2.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class ClinicIdentifiersModel : RealmObject(), v_2, f_2 {

    @PrimaryKey
    override var id: Long = -1
    var barcode: String? = null
    var identifier: String? = null

    companion object : p0_2<ClinicIdentifiersModel> {
        override val clazz: Class<ClinicIdentifiersModel> = ClinicIdentifiersModel::class.java
    }
}
