/*
 * Stores whether a file is signed, plus any error message, as a Realm object keyed by id.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class DigitalSignatureModel : RealmObject(), v_2, f_2 {
    /**
     * Stays -1 until an id is assigned.
     */
    @PrimaryKey
    override var id: Long = -1
    var isSigned: Boolean = false
    var errorMessage: String? = null
    var file: FileModel? = null

    companion object : p0_2<DigitalSignatureModel> {
        override val clazz: Class<DigitalSignatureModel> = DigitalSignatureModel::class.java
    }
}
