/*
 * Recomputes a chat room's last message and its time from the room's stored messages, then writes
 * both onto the room model. refreshRoomLastMessage picks a message index in up to three queries,
 * and setLastMessage looks up the messages at the chosen indexes. The Realm extension only
 * forwards to the two-argument function.
 */
package chat2

import io.realm.Realm
import java.util.Date
import me.ondoc.data.models.ChatMessageModel
import me.ondoc.data.models.ChatRoomModel

/**
 * The JvmName is needed because the extension compiles to the same JVM signature, (Realm, long),
 * as the top-level function below.
 */
@JvmName("refreshRoomLastMessageIn")
fun Realm.refreshRoomLastMessage(roomId: Long) = refreshRoomLastMessage(this, roomId)

fun refreshRoomLastMessage(
    realm: Realm,
    roomId: Long
) {
    // An unread incoming message takes precedence
    val maxIndex = realm.where(ChatMessageModel.clazz)
        .j("roomId", roomId)
        .q("id", -1L)
        .i("isFromMe", false)
        .i("isRead", false)
        .u("index")

    // Once this query yields an index, the two later queries are skipped and lastMessage and its
    // time both come from that one message.
    if (maxIndex != null) {
        setLastMessage(realm, roomId, maxIndex.toLong())
        return
    }

    val firstNonSentIndex = realm.where(ChatMessageModel.clazz)
        .j("roomId", roomId)
        .j("id", -1L)
        .u("index")

    val lastSentIndex = realm.where(ChatMessageModel.clazz)
        .j("roomId", roomId)
        .x("id", -1L)
        .u("index")

    when {
        // When both indexes exist, lastMessage comes from firstNonSentIndex and the time from
        // lastSentIndex. For example, 7 and 5 give message 7 with the time of message 5. When
        // neither query yields an index, the room is left unchanged.
        firstNonSentIndex != null -> {
            val latestIndex = (lastSentIndex ?: firstNonSentIndex).toLong()

            setLastMessage(realm, roomId, maxIndex = firstNonSentIndex.toLong(), latestIndex)
        }

        lastSentIndex != null -> {
            setLastMessage(realm, roomId, maxIndex = lastSentIndex.toLong())
        }
    }
}

private fun setLastMessage(
    realm: Realm,
    roomId: Long,
    maxIndex: Long,
    latestIndex: Long = maxIndex
) {
    val maxMessage = realm.where(ChatMessageModel.clazz)
        .j("roomId", roomId)
        .j("index", maxIndex)
        .n() as ChatMessageModel?

    val latestMessage = if (maxIndex == latestIndex) {
        maxMessage
    } else {
        realm.where(ChatMessageModel.clazz)
            .j("roomId", roomId)
            .j("index", latestIndex)
            .n() as ChatMessageModel?
    }

    // If no room has this roomId, nothing is written.
    ChatRoomModel.findById(realm, roomId)?.apply {
        lastMessage = maxMessage
        // If no message is found at latestIndex, the current time in epoch milliseconds is used.
        lastMessageTime = latestMessage?.creationTime ?: Date().time
    }
}
