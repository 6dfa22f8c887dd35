/*
 * Saves the implementing object into Realm, either inside a transaction that cache() opens on the
 * default instance or through cache(realm), which begins no transaction and leaves that to the
 * caller.
 */
package io.realm

import app.logging.Loggable

interface CacheableRealmObject : RealmModel, Loggable {

    val cacheTransform: (() -> Unit)? get() = null

    fun cache(): CacheableRealmObject {
        return getDefaultRealm().use { realm ->
            try {
                realm.beginTransaction()
                cache(realm).also { realm.e() }
            } finally {
                if (realm.w()) {
                    realm.a()
                }
            }
        }
    }

    /**
     * cacheTransform runs first; realm.O is chosen only when the class-name lookup returns a
     * result whose d() is true, and every other case goes to realm.M.
     */
    fun cache(realm: Realm): CacheableRealmObject {
        cacheTransform?.invoke()

        return realm.p()
            .d(this::class.java.simpleName)?.let {
                if (it.d()) {
                    realm.O(this)!!
                } else {
                    realm.M(this)!!
                }
            } ?: realm.M(this)!!
    }

}
