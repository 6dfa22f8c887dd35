/*
 * Shaped for RxJava flatMap: for each chat room it requests that room's notification settings and
 * emits the same room object with notificationsEnabled taken from the response.
 */
package app.patient.format

import io.reactivex.Flowable
import io.reactivex.functions.Function
import me.ondoc.data.models.ChatRoomModel
import me.ondoc.patient.data.PatientEndpoints
import org.reactivestreams.Publisher

class ChatRoomNotificationMapper(val endpoints: PatientEndpoints) : Function<ChatRoomModel, Publisher<ChatRoomModel>>{

    override fun apply(room: ChatRoomModel): Publisher<ChatRoomModel> {
        // The room is changed in place and re-emitted.
        return endpoints.chatNotificationSettings(room.id).map { notification ->
            room.notificationsEnabled = notification.isEnabled
            return@map room
        }
    }

}
