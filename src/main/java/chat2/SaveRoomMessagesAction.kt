/*
 * Stores a batch of messages for one room inside a single transaction on the realm from f1_2.a().
 * It picks a starting index that depends on keepExisting, then gives each message an index that
 * grows by one per message plus the extra slots of multi-file messages. It also forces each
 * message's roomId to the constructor's roomId and caches it with ModelCacher.cacheModel.
 * refreshRoomLastMessage runs afterwards, even for an empty list.
 */
package chat2

import io.realm.f1_2

import me.ondoc.data.models.ChatMessageModel

import app.cache.ModelCacher

class SaveRoomMessagesAction(private val keepExisting: Boolean, private val roomId: Long) : (List<ChatMessageModel>) -> Unit {
    fun saveRoomMessages(list: List<ChatMessageModel>) {
        f1_2.a().use{realm ->
            try {
                realm.beginTransaction()
                // when the stored messages are kept, the new indexes continue after them
                val startIndex = if (!keepExisting) {
                        // This branch runs the query chain for this roomId with the ids -1 and -2,
                        // then numbering restarts at 0.
                        realm.l0(me.ondoc.data.models.ChatMessageModel.clazz)
                            .j("roomId",roomId)
                            .x("id",-1L)
                            .x("id",-2L)
                            .m()
                            .d()
                        0L
                    } else {
                        // Here the starting index is the size of the query result for this roomId,
                        // as a Long.
                        realm.l0(me.ondoc.data.models.ChatMessageModel.clazz)
                            .j("roomId",roomId)
                            .m()
                            .size
                            .toLong()
                    }
                // every attached file beyond the first one takes an extra index slot
                var extraFiles = 0
                list.forEachIndexed{position, message ->
                        val files = message.files
                        val extra = if (files != null && files.isNotEmpty()) {
                                files.size - 1
                            } else {
                                0
                            }
                        extraFiles += extra
                        // extraFiles already includes the current message's own extra slots. For
                        // example, with startIndex 10, a one-file message at position 0 gets 10, a
                        // three-file message at position 1 gets 1+10+2=13, and a file-less message
                        // at position 2 gets 14.
                        message.index = position + startIndex + extraFiles
                        // Overwrites whatever roomId the incoming message carried.
                        message.roomId = roomId
                        ModelCacher.cacheModel(realm,message)
                }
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

    override fun invoke(list: List<ChatMessageModel>) = saveRoomMessages(list)
}
