package me.ondoc.patient.libs.network.chat.data

import me.ondoc.data.models.ChatRoomModel
import retrofit2.http.GET
import retrofit2.http.Path

interface ChatService {

    /** 404 when the doctor has no chat room yet. */
    @GET("api/v2/chat/rooms/by-doctor/{doctorId}")
    suspend fun getDoctorChatRoom(@Path("doctorId") doctorId: Long): ChatRoomModel

    /** 404 when the clinic has no chat room yet. */
    @GET("api/v2/chat/rooms/by-clinic/{clinicId}")
    suspend fun getChatRoomByClinic(@Path("clinicId") clinicId: Long): ChatRoomModel
}
