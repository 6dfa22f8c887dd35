/*
 * Stores a program service in Realm, keyed by id, with a title and a description.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class ProgramServiceModel : RealmObject(), v_2, f_2 {
    @PrimaryKey
    override var id: Long = -1L

    var description: String? = null

    var title: String? = null

    @Ignore
    override val cacheTransform: () -> Unit = { }

    companion object : p0_2<ProgramServiceModel> {
        override val clazz: Class<ProgramServiceModel> = ProgramServiceModel::class.java
    }
}
