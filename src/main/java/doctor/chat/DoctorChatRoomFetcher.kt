/*
 * Contract for loading one doctor's chat room, with failures returned in the Result.
 */
package doctor.chat

import me.ondoc.data.models.ChatRoomModel

interface DoctorChatRoomFetcher {

    suspend operator fun invoke(doctorId: Long): Result<ChatRoomModel>
}
