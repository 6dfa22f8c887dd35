/*
 * Ignores the incoming throwable and, within a single transaction on the f1_2.a() realm, calls
 * refreshRoomLastMessage for the fixed room id. The use block closes the realm even when it
 * throws.
 */
package chat2

import io.realm.f1_2

class ClearRoomMessagesOnError3(private val roomId: Long) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        f1_2.a().use{realm ->
                try {
                        realm.beginTransaction()
                        refreshRoomLastMessage(realm,roomId)
                        realm.e()
                } catch (e: Throwable) {
                        if (realm.w()) {
                                realm.a()
                        }
                        throw e
                }
        }
    }
}
