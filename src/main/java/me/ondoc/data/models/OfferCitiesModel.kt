/*
 * Realm-stored offer city entry with a text, a link and a stored items string. Its id is an
 * ordinary primary key that defaults to -1.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class OfferCitiesModel : RealmObject(), v_2, f_2 {

    @PrimaryKey
    override var id:Long = -1

    var text:String? = null
    var link:String? = null
    /**
     * This is the persisted string form of the items. It defaults to empty, never null.
     */
    var itemsString:String = ""

    companion object : p0_2<OfferCitiesModel> {
        override val clazz: Class<OfferCitiesModel> = OfferCitiesModel::class.java
    }

    @Ignore
    val items:List<String> = emptyList<String>()
}
