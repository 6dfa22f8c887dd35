/*
 * Extends ChatRoomRepository with archiving a room, enabling or disabling a chat, and creating
 * chats with a doctor or a clinic.
 */
package chat2

import app.realm.cache.ChatRoomRepository
import io.reactivex.Flowable

interface ChatApi : ChatRoomRepository {

    fun archiveChatRoom(roomId: Long): Flowable<Unit>

    fun setChatEnabled(chatId: Long, isEnabled: Boolean): Flowable<Long>

    fun createChatWithDoctor(doctorId: Long): Flowable<Long>

    fun createChatWithClinic(clinicId: Long): Flowable<Long>
}
