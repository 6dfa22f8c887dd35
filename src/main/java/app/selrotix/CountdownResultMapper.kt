/*
 * Maps a response body to a countdown view model wrapped in NullableRxResult. An EventModel body
 * becomes an event model and a QuickAppointmentQueueModel body becomes a queue model. Anything
 * else, including a null body, becomes null.
 */
package app.selrotix

import app.bootstrap.AppInjector
import me.ondoc.data.models.EventModel
import me.ondoc.data.models.NullableRxResult
import me.ondoc.data.models.QuickAppointmentQueueModel
import me.ondoc.patient.data.models.vm.SelroTixCountdownViewModel
import me.ondoc.patient.data.models.vm.SelroTixEventViewModel
import me.ondoc.patient.data.models.vm.SelroTixQueueViewModel
import retrofit2.Response

object CountdownResultMapper : (Response<*>) -> NullableRxResult<SelroTixCountdownViewModel> {

    override fun invoke(it: Response<*>): NullableRxResult<SelroTixCountdownViewModel> {
        val countdownViewModel = when (it.body()) {
            is EventModel -> {
                val event = it.body() as EventModel
                val model = SelroTixEventViewModel(event)
                // Keep the creation time already stored for the same event
                if (AppInjector.userIdPair?.first == event.id) {
                    model.createdAt = AppInjector.userIdPair!!.second
                }
                // Records this event's id with the creation time now on the model in
                // AppInjector.userIdPair, so a later response for the same event keeps that time.
                AppInjector.userIdPair = event.id to model.createdAt
                model
            }
            is QuickAppointmentQueueModel -> SelroTixQueueViewModel(
                it.body() as QuickAppointmentQueueModel
            )
            else -> null
        }
        return NullableRxResult(countdownViewModel)
    }
}
