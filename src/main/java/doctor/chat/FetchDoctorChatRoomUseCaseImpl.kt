/*
 * Loads a doctor's chat room from the chat service and, when the server answers HTTP 404, builds a
 * chat room locally instead. The network call runs inside BaseUseCase.execute. recoverCatching
 * then either rethrows the error, leaving the Result a failure, or returns the locally built model
 * as a success.
 */
package doctor.chat

import seldeza.ApiException2
import app.extensions.toNegativeIfPositive
import app.logging.Loggable
import app.logging.LoggerFactory
import app.network2.BaseUseCase
import io.realm.f1_2
import me.ondoc.data.models.ChatRoomModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.patient.libs.network.chat.data.ChatService
import retrofit2.HttpException
import java.util.Random

class FetchDoctorChatRoomUseCaseImpl(private val chatService: ChatService) :
    BaseUseCase(),
    DoctorChatRoomFetcher,
    Loggable by LoggerFactory.create() {

    override suspend fun invoke(doctorId: Long): Result<ChatRoomModel> =
        execute { chatService.getDoctorChatRoom(doctorId) }
            .recoverCatching { error ->
                val source = (error as? ApiException2)?.source
                // Only errors that carry a source are examined here. Any other error, including an
                // ApiException2 without a source, is rethrown below.
                if (source != null) {
                    // Any error other than an HTTP 404 propagates unchanged.
                    if (source !is HttpException || source.code() != 404) {
                        throw error
                    }
                    // No chat room on the server: create a local one for this doctor
                    val rnd = Random()
                    val realm = f1_2.a()
                    val chatModel = try {
                        realm.beginTransaction()
                        // Pick a random id that no local chat room uses yet
                        var id: Long
                        // Each candidate goes through toNegativeIfPositive, and the loop repeats
                        // until findById finds no room with that id.
                        do {
                            id = rnd.nextLong().toNegativeIfPositive()
                        } while (ChatRoomModel.findById(realm, id) != null)

                        // The object returned by realm.M is cast and then filled in: its type is
                        // set to "doctor", it gets the found or newly created doctor, and chat is
                        // marked available.
                        val model = (realm.M(ChatRoomModel().apply {
                            this.id = id
                        }) as ChatRoomModel).apply {
                            type = "doctor"
                            doctor = DoctorModel.findOrCreate(realm, doctorId)
                            isChatAvailable = true
                        }
                        realm.e()
                        model
                    } catch (t: Throwable) {
                        if (realm.w()) {
                            realm.a()
                        }
                        throw t
                    }
                    // Returning the model makes the Result a success.
                    return@recoverCatching chatModel
                }
                throw error
            }
}
