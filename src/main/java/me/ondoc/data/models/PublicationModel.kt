/*
 * Realm-stored publication record with title, journal, year and link; the companion supplies the
 * class object through p0_2.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class PublicationModel : RealmObject(), v_2, f_2 {

    /**
     * The id stays -1 until one is set.
     */
    override var id: Long = -1L

    var title: String = ""

    var journal: String? = null

    var year: Int = 0

    var url: String? = null

    companion object : p0_2<PublicationModel> {
        override val clazz: Class<PublicationModel> = PublicationModel::class.java
    }
}
