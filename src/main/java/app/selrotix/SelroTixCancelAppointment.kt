/*
 * Cancels by model type: an event is deleted by its id, and a queue entry by a call without
 * arguments. The when has no else branch, so every type value needs a branch here.
 */
package app.selrotix

import chat2.SelroTixApi
import io.reactivex.Flowable
import kotlin.Unit
import me.ondoc.patient.data.models.vm.SelroTixAppointmentType
import me.ondoc.patient.data.models.vm.SelroTixCountdownViewModel

class SelroTixCancelAppointment(private val usecases: SelroTixApi) : CancelOnlineAppointment {

    override fun cancel(model: SelroTixCountdownViewModel): Flowable<Unit> {
        val type = model.type
        val key: Flowable<Unit> = when(type){
            SelroTixAppointmentType.EVENT -> usecases.deleteSelroTixEvent(model.id)
            SelroTixAppointmentType.QUEUE -> usecases.deleteSelroTixQueue()
        }
        return key
    }
}
