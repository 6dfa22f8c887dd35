/*
 * Asks the server whether an Esia profile must be requested for an event, then passes the answer
 * to the view with the action stored by checkEsiaAccess. checkEsiaAccess must run before onNext,
 * because action is only set there.
 */
package app.presenter.event

import appointment.model2.AppointmentFlags
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.patient.data.models.vm.EventActions
import app.mvp.BaseLoadPresenter
import app.mvp.subscribeFlowable as prepareRequest
import app.rx.SubscriptionManager

internal class EsiaAccessPresenter<View : EsiaView>(
        private val endpoints: PatientEndpoints,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, AppointmentFlags>(processor), EsiaContract<View> {
    private lateinit var action: EventActions

    fun checkEsiaAccess(eventId: Long, action: EventActions) {
        this.action = action
        subscribe(prepareRequest(endpoints.eventEsiaAccess(eventId), this))
    }

    override fun onNext(result: AppointmentFlags) {
        view?.onEsiaChecked(result.isRequestEsiaProfile, action)
    }
}
