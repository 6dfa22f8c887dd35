/*
 * Reconciles a locally created chat room with the room the server returned, inside one Realm
 * transaction. The server room is then returned as is, so the class works as a map step. The local
 * room takes the server id, or is archived when a room with that id already exists. Its messages
 * move to the server id, and the message being sent gets the server room's last-message time. On
 * failure, an open transaction is cancelled and the error is rethrown.
 */
package chat2

import app.datetime.DateTimeHelper
import io.realm.f1_2
import me.ondoc.data.models.ChatMessageModel
import me.ondoc.data.models.ChatRoomModel
import java.util.Date

class MergeChatRoomTransaction(
        private val room: ChatRoomModel,
        private val message: ChatMessageModel
) : Function1<@ParameterName("it") ChatRoomModel, @ParameterName("it") ChatRoomModel> {

    override fun invoke(newRoom: ChatRoomModel): ChatRoomModel {
        f1_2.a().use { realm ->
            try {
                realm.beginTransaction()
                val newRoomInDb = ChatRoomModel.findById(realm, newRoom.id)
                val oldRoomInDb = ChatRoomModel.findById(realm, room.id)
                if (oldRoomInDb != null) {
                    if (newRoomInDb == null) {
                        // Нет комнаты с серверным айдишником
                        oldRoomInDb.id = newRoom.id
                    } else {
                        // A room with the server id already exists, so the local copy is archived
                        // instead of being given that id.
                        oldRoomInDb.isArchived = true
                    }
                }
                // The local room's messages are looked up by its original id, so they are
                // re-pointed even after that room's id has changed above.
                ChatMessageModel.findAll(realm, room.id).forEach { model ->
                    model.roomId = newRoom.id
                }
                val sendingMessageInDb = ChatMessageModel.findByHash(realm, message.hash)
                if (sendingMessageInDb != null) {
                    // The time comes from lastMessageAt; when parsing gives null, the current time
                    // is used instead.
                    sendingMessageInDb.creationTime = (DateTimeHelper.instance.parseIsoDateTime(newRoom.lastMessageAt) ?: Date()).time
                }
                // Copies the sent message's index and the server room id onto the last message
                // that the server room carries.
                newRoom.lastMessage?.let { model ->
                    model.index = message.index
                    model.roomId = newRoom.id
                }
                realm.commitTransaction()
            } catch (e: Throwable) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw e
            }
        }
        return newRoom
    }
}
