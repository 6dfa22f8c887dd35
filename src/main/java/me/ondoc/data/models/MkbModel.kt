/*
 * Realm entity with a code and a title, keyed by id, whose caching and logging behaviour comes
 * from the CacheableRealmObject defaults. The overrides only forward to those defaults, and the
 * companion supplies the class for primary-key lookups. complexTitle joins the code and the title
 * for display.
 */
package me.ondoc.data.models

import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.Realm
import io.realm.RealmObject

open class MkbModel : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    override var id: Long = -1
    open var code: String? = null
    open var title: String? = null

    /**
     * The qualified super picks CacheableRealmObject's default, because IdentifiedRealmModel also
     * declares logEnabled.
     */
    override val logEnabled: Boolean
        get() = super<CacheableRealmObject>.logEnabled

    override val loggerTag: String
        get() = super<CacheableRealmObject>.loggerTag

    override fun cache(): CacheableRealmObject {
        return super.cache()
    }

    override fun cache(realm: Realm): CacheableRealmObject {
        return super.cache(realm)
    }

    override val cacheTransform: (() -> Unit)?
        get() = super.cacheTransform

    // "code: title", or just the title when there is no code; empty without a title
    val complexTitle: String
        get() {
            var result = ""
            if (!title.isNullOrEmpty()) {
                // For example, code "X1" with title "T" gives "X1: T".
                if (!code.isNullOrEmpty()) {
                    result = "$code: "
                }
                result += title
            }
            return result
        }

    companion object : PrimaryKeyRealmObjectCompanion<MkbModel> {
        override val clazz = MkbModel::class.java
    }
}
