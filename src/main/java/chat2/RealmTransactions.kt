package chat2

import app.realm.inDefaultRealmTransaction
import app.realm.transaction
import io.realm.Realm

// The write-transaction helpers the repositories here call (see app.realm.transaction).

inline fun <T> realmTransaction(block: Realm.() -> T): T = inDefaultRealmTransaction { it.block() }

inline fun doInTransaction(block: (Realm) -> Unit) = inDefaultRealmTransaction(block)

/** A write transaction on this Realm, which is closed afterwards. */
inline fun <T> Realm.useTransaction(block: (Realm) -> T): T = use { it.transaction(block) }

inline fun <T> Realm.transactWithResult(block: Realm.() -> T): T = transaction { it.block() }

inline fun Realm.safeTransaction(block: (Realm) -> Unit) = transaction(block)

inline fun <T> Realm.transact(block: Realm.() -> T): T = transaction { it.block() }
