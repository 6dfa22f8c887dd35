/*
 * Realm model for a named list of service entries; items stays null until assigned, and the
 * companion supplies the class object through u_2.
 */
package me.ondoc.data.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.f_2
import io.realm.u_2
import io.realm.v_2

open class ServicesListModel : RealmObject(), v_2, f_2 {

    override var id: Long = -1L
    var name: String = ""
    var items: RealmList<ServicesListItemModel>? = null

    companion object : u_2<ServicesListModel> {
        override val clazz: Class<ServicesListModel> = ServicesListModel::class.java
    }
}
