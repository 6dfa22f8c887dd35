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

/** The same lazy Realm under the short names that presenters import (`by b()`, `by realmLazy()`). */
fun b(): Lazy<Realm> = defaultRealmLazies

fun realmLazy(): Lazy<Realm> = defaultRealmLazies
