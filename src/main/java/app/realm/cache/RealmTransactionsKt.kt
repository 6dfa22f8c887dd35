package app.realm.cache

import app.realm.inDefaultRealmTransaction
import io.realm.Realm

/** Runs block with the default Realm as receiver in a write transaction, then closes it. */
inline fun <T> rTransaction(block: Realm.() -> T): T = inDefaultRealmTransaction { it.block() }
