/*
 * Realm-persisted loyalty card with an image, a points count and a tier; its companion only names
 * the class, so no query helper is declared here.
 */
package me.ondoc.data.models.emc

import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import me.ondoc.data.models.FileModel

open class LoyaltyCardModel : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    companion object : PrimaryKeyRealmObjectCompanion<LoyaltyCardModel> {
        override val clazz: Class<LoyaltyCardModel>
            get() = LoyaltyCardModel::class.java
    }

    @PrimaryKey
    override var id: Long = -1

    var cardImage: FileModel? = null

    /**
     * Nullable, so an unknown count stays distinct from zero points.
     */
    var pointsCount: Int? = null

    var tierLevel: String? = null
}
