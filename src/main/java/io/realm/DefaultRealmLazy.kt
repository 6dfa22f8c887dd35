package io.realm

/** The default Realm, opened on first use; the caller closes it. */
fun defaultRealmLazy(): Lazy<Realm> = lazy { Realm.getDefaultInstance() }
