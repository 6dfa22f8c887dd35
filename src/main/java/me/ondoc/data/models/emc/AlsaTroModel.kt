/*
 * Realm-persisted record with a title, description, optional image, a code-entry requirement and
 * an applied flag. Its companion supplies the class token and the query helpers used to fetch or
 * wipe every stored instance.
 */
package me.ondoc.data.models.emc

import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey
import me.ondoc.data.models.FileModel

open class AlsaTroModel : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    companion object : PrimaryKeyRealmObjectCompanion<AlsaTroModel> {
        override val clazz: Class<AlsaTroModel>
            get() = AlsaTroModel::class.java

        /**
         * Deletes every stored record of this type; Realm only allows this inside an open write
         * transaction, so call it from one.
         */
        fun clear(realm: Realm) = findAll(realm).deleteAllFromRealm()

        override fun findAll(realm: Realm): RealmResults<AlsaTroModel> = realm.where(clazz).findAll()
    }

    @PrimaryKey
    override var id: Long = -1

    var title: String = ""

    var description: String = ""

    var shortDescription: String? = null

    var image: FileModel? = null

    var isCodeRequired: Boolean = false

    var code: String? = null

    var codePopupDescription: String? = null

    var isApplied: Boolean = false
}
