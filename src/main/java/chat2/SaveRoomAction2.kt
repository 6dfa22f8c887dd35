/*
 * Stores one chat room model and then calls refreshRoomLastMessage for model.id. Both steps run in
 * one transaction on the realm from f1_2.a().
 */
package chat2

import io.realm.f1_2

import me.ondoc.data.models.ChatRoomModel

import app.cache.ModelCacher

object SaveRoomAction2 : (ChatRoomModel) -> Unit {
    fun saveRoomRecord(model: ChatRoomModel) {
        f1_2.a().use{realm ->
            try {
                realm.beginTransaction()
                ModelCacher.cacheModel(realm,model)
                refreshRoomLastMessage(realm,model.id)
                realm.e()
            } catch (e: Throwable) {
                // On failure, realm.a() is called only if realm.w() is true, and the error is
                // rethrown.
                if (realm.w()) {
                    realm.a()
                }
                throw e
            }
        }
    }

    override fun invoke(model: ChatRoomModel) = saveRoomRecord(model)
}
