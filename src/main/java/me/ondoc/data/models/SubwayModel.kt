/*
 * Realm-stored record holding a numeric id, -1 until assigned, and a name; its companion supplies
 * the Java class.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class SubwayModel : RealmObject(), v_2, f_2 {

    override var id: Long = -1L

    var name: String = ""

    companion object : p0_2<SubwayModel> {

        override val clazz: Class<SubwayModel> = SubwayModel::class.java
    }
}
