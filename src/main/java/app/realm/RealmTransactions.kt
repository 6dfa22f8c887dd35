package app.realm

import io.realm.Realm
import io.realm.getDefaultRealm

/**
 * Runs block in a write transaction on this Realm: committed when it returns, cancelled when it
 * throws (and the error rethrown). Inside an open transaction the block just joins it.
 */
inline fun <T> Realm.transaction(block: (Realm) -> T): T {
    if (isInTransaction) return block(this)
    beginTransaction()
    try {
        return block(this).also { commitTransaction() }
    } catch (e: Throwable) {
        if (isInTransaction) cancelTransaction()
        throw e
    }
}

/** Like transaction, for blocks that only write. */
inline fun <T> Realm.safeTransaction(block: (Realm) -> T): T = transaction(block)

/** A write transaction on the default Realm, closed afterwards. */
inline fun <T> inDefaultRealmTransaction(block: (Realm) -> T): T = getDefaultRealm().use { it.transaction(block) }
