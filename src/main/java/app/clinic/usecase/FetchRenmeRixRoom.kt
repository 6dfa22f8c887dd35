package app.clinic.usecase

import me.ondoc.data.models.ChatRoomModel

/**
 * Gives the chat room with a clinic, or a local one when the clinic has none yet.
 */
interface FetchRenmeRixRoom {
    suspend operator fun invoke(clinicId: Long): Result<ChatRoomModel>

    /** As [invoke], throwing the failure. */
    suspend fun execute(clinicId: Long): ChatRoomModel = invoke(clinicId).getOrThrow()
}

/** The name the booking screen gives [FetchRenmeRixRoom]. */
typealias RenmeRixRoomInteractor = FetchRenmeRixRoom
