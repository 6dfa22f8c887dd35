/*
 * Loads a Long for a room by calling fetchAdditionalDoctorInfo with the current roomId, then
 * overwrites roomId with the emitted value. setDoctorId seeds roomId, and only the first
 * viewIsReady starts the load. The id must therefore be set before the view first becomes ready.
 */
package app.chat3

import app.mvp.BaseLoadPresenter
import app.mvp.subscribe
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import chat2.fetchAdditionalDoctorInfo

class DoctorChatPresenter<View: ChatRoomView> constructor(private val usecases: PatientClinicsApi, processor: SubscriptionManager): BaseLoadPresenter<View, Long>(processor), DoctorChatView<View> {
    var roomId = -1L

    // The loaded value is stored in roomId.
    fun onRoomIdLoaded(result: Long) {
        roomId = result
    }

    fun startChat() {
        view?.onLoadStart()

        observableId = subscribe(usecases.fetchAdditionalDoctorInfo(roomId), this)
    }

    override fun onNext(result: Long) = onRoomIdLoaded(result = result)

    override fun setDoctorId(doctorId: Long) { roomId = doctorId }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        if (isFirstStart)
            startChat()
    }
}
