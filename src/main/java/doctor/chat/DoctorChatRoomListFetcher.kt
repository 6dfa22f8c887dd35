/*
 * Contract for a suspend fetch that returns a list of SpeakingLanguage values in a Result.
 */
package doctor.chat

import language.SpeakingLanguage

interface DoctorChatRoomListFetcher {

    suspend fun getDoctorList(): Result<List<SpeakingLanguage>>
}
