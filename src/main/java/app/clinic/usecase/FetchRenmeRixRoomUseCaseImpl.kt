/*
 * Loads a clinic's chat room from the chat service. If the call fails with an HTTP 404 carried by
 * an ApiException2, a placeholder room is stored and returned instead. The placeholder has an
 * unused id that is zero or negative, type "clinic", the clinic found or created for the id, and
 * chat marked available. recoverCatching turns any other error, and any error in the fallback,
 * into a failed Result.
 */
package app.clinic.usecase

import app.logging.Loggable
import app.logging.LoggerFactory
import app.network2.BaseUseCase
import seldeza.ApiException2
import io.realm.f1_2
import me.ondoc.data.models.ChatRoomModel
import me.ondoc.data.models.ClinicModel
import me.ondoc.patient.libs.network.chat.data.ChatService
import retrofit2.HttpException
import java.util.Random

class FetchRenmeRixRoomUseCaseImpl(
    private val chatService: ChatService,
) : BaseUseCase(), FetchRenmeRixRoom, Loggable by LoggerFactory.create() {

    override suspend fun invoke(clinicId: Long): Result<ChatRoomModel> = resultOf {
        chatService.getChatRoomByClinic(clinicId = clinicId)
    }.recoverCatching { error ->
        val httpError = (error as? ApiException2)?.source as? HttpException
        val is404Error = httpError?.code() == 404
        if (is404Error) {
            // The clinic has no chat room yet: store a local one under an unused negative id.
            val random = Random()
            val realm = f1_2.a()
            var fallbackChatRoom: ChatRoomModel? = null
            try {
                realm.beginTransaction()
                var id: Long
                // Draws random longs and negates the positive ones until findById finds no room
                // with that id; e.g. 42 becomes -42, and 0 stays 0.
                do {
                    var tempId = random.nextLong()
                    if (tempId > 0) {
                        tempId = -tempId
                    }
                    id = tempId
                } while (ChatRoomModel.findById(realm, id) != null)

                // The id is set before the model is passed to M, and the later fields are set on
                // the object M returns.
                val realmFallbackObject = realm.M(ChatRoomModel().apply { this.id = id })
                realmFallbackObject.type = "clinic"

                val realmClinic = ClinicModel.findOrCreate(realm, clinicId)
                realmFallbackObject.clinic = realmClinic
                realmFallbackObject.isChatAvailable = true

                fallbackChatRoom = realmFallbackObject
                realm.e()
            } catch (e: Throwable) {
                // The throwable is rethrown after the conditional a() call, so recoverCatching
                // reports it as a failure.
                if (realm.w()) {
                    realm.a()
                }
                throw e
            }
            // The room is assigned inside the try and the catch always rethrows, so the assertion
            // holds here.
            fallbackChatRoom!!
        } else {
            throw error
        }
    }

}
