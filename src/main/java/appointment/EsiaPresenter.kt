/*
 * Decides whether a booking needs an ESIA profile. On first start, chat and video appointments ask
 * the endpoints, and the answer reaches onNext, which picks showEsiaRequired or
 * showEsiaNotRequired. Every other type goes straight to showEsiaNotRequired. setArgs must run
 * before viewIsReady because args is lateinit.
 */
package appointment

import me.ondoc.patient.data.PatientEndpoints
import appointment.model2.AppointmentFlags
import app.mvp.BaseLoadPresenter
import app.mvp.subscribe
import app.rx.SubscriptionManager

class EsiaPresenter<View : EsiaView>(
        val endpoints: PatientEndpoints,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, AppointmentFlags>(processor),
        TicketDetailsUserActionsListener<View>,
        ArgsAware {
    
    private lateinit var args: HashMap<String, Any>

    override fun showError(error: Throwable) {
        super.showError(error)
        // The error goes with the progress call so the view can end the loading shown by
        // requestEsiaStatus.
        view?.showLoadingProgress(false, error)
    }

    fun requestEsiaStatus() {
        if (isChatOrVideo()) {
            view?.showLoadingProgress(true)

            // The !! throws if the args carry no clinic id.
            val clinicId = AppointmentTags.getClinicId2(args)!!
            val appointmentType = AppointmentTags.getAppointmentType2(args)!!
            subscribe(endpoints.isAppointmentEsiaRequired(clinicId, appointmentType), this)
        } else {
            view?.showEsiaNotRequired()
        }
    }

    private fun isChatOrVideo(): Boolean {
        val appointmentType = AppointmentTags.getAppointmentType2(args)
        // Any other value, null included, gives false, so no request is made.
        return appointmentType == "chat" || appointmentType == "video"
    }

    override fun onNext(result: AppointmentFlags) {
        if (result.isRequestEsiaProfile) {
            view?.showEsiaRequired()
        } else {
            view?.showEsiaNotRequired()
        }
    }

    override fun setArgs(args: HashMap<String, Any>) {
        this.args = args
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        if (isFirstStart) {
            requestEsiaStatus()
        }
    }
}
