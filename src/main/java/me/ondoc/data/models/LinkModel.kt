/*
 * Stores a titled link as a Realm object keyed by a numeric id, with a companion object that
 * supplies its class through the primary-key companion interface.
 */
package me.ondoc.data.models

import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

@RealmClass
open class LinkModel : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    @PrimaryKey
    override var id: Long = -1L

    var title: String? = null

    var description: String? = null

    /**
     * Realm keeps this non-null, unlike the optional title and description.
     */
    @Required
    var url: String = ""

    companion object : PrimaryKeyRealmObjectCompanion<LinkModel> {
        override val clazz: Class<LinkModel> = LinkModel::class.java
    }

}
