/*
 * Writes a chat room into the local Realm cache and refreshes that room's last message, both
 * inside a single transaction. On any failure, an open transaction is cancelled and the error is
 * rethrown.
 */
package chat2

import app.cache.ModelCacher
import io.realm.f1_2
import me.ondoc.data.models.ChatRoomModel

object ChatRoomDeleter : (ChatRoomModel) -> Unit {

    override fun invoke(room: ChatRoomModel) {
        f1_2.a().use { realm ->
            try {
                realm.beginTransaction()
                ModelCacher.cacheModel(realm, room)
                realm.refreshRoomLastMessage(room.id)
                realm.commitTransaction()
            } catch (e: Throwable) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw e
            }
        }
    }
}
