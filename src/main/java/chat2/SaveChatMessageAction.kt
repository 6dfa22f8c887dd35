/*
 * Stores one chat message through ModelCacher.cacheModel and then calls refreshRoomLastMessage for
 * the message's roomId. Both steps run inside one transaction on a realm obtained from f1_2.a().
 */
package chat2

import io.realm.f1_2

import me.ondoc.data.models.ChatMessageModel

import app.cache.ModelCacher

object SaveChatMessageAction : (ChatMessageModel) -> Unit {
    fun saveChatMessage(model: ChatMessageModel) {
        // use closes this realm instance even when the block throws.
        f1_2.a().use{realm ->
            try {
                realm.beginTransaction()
                ModelCacher.cacheModel(realm,model)
                refreshRoomLastMessage(realm,model.roomId)
                realm.e()
            } catch (e: Throwable) {
                if (realm.w()) {
                    realm.a()
                }
                throw e
            }
        }
    }

    override fun invoke(model: ChatMessageModel) = saveChatMessage(model)
}
