package survey2

import app.realm.transaction
import io.realm.Realm

/** Runs block in a write transaction on this Realm and returns its result. */
inline fun <T> Realm.withTransaction(block: Realm.() -> T): T = transaction { it.block() }
