/*
 * Holds a training entry with an id, an optional title and an optional year, and its companion
 * supplies the class object.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class TrainingModel : RealmObject(), v_2, f_2 {
    override var id: Long = -1
    open var title: String? = null
    open var year: Long? = null

    companion object : p0_2<TrainingModel> {
        override val clazz: Class<TrainingModel> = TrainingModel::class.java
    }
}
