package io.realm

/**
 * The getter builds a new Lazy on every read, so each access gets its own instance once evaluated.
 */
val defaultRealmLazies: Lazy<Realm>
    get() = lazy { getDefaultRealm() }

/**
 * Each returned instance should be closed, as the use blocks here do.
 */
fun getDefaultRealm(): Realm = Realm.getDefaultInstance()
