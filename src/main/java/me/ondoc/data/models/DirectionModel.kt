/*
 * Persists a direction as a Realm object with a required name and alias, both empty by default,
 * and a companion exposing its class through p0_2.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class DirectionModel : RealmObject(), v_2, f_2 {
    @PrimaryKey
    override var id: Long = -1

    @Required
    var name: String = ""

    @Required
    var alias: String = ""

    companion object : p0_2<DirectionModel> {
        override val clazz: Class<DirectionModel> = DirectionModel::class.java
    }
}
