package appointment

import app.realm.transaction
import io.realm.Realm

/** Runs block in a write transaction on this Realm and returns its result. */
inline fun <T> Realm.executeTransactionForResult(block: (Realm) -> T): T = transaction(block)
