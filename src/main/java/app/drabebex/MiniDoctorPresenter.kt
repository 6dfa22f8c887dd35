package app.drabebex

import app.mvp.BaseLoadPresenter
import app.mvp.Loadable
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import me.ondoc.data.models.DoctorModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import ui.drabebex.ArgsReceiver
import ui.drabebex.getServiceId
import ui.drabebex.withDoctorId

/**
 * Loads the doctors who give the second opinion for the chosen service; choosing one adds its id
 * to the flow arguments and hands them to the view.
 */
class MiniDoctorPresenter<View : MiniDoctorView>(
    val useCases: PatientClinicsApi,
    processor: SubscriptionManager
) : BaseLoadPresenter<View, List<DoctorModel>>(processor), Loadable<MiniDoctorViewModel, View>, ArgsReceiver {

    val STATE_KEY = "ARGUMENTS_OUT_STATE"

    var arguments = HashMap<String, Any>()

    override fun restoreState(state: Map<String, Any?>?) {
        arguments = state?.get(STATE_KEY) as HashMap<String, Any>? ?: arguments
        super.restoreState(state)
    }

    override fun getState(): HashMap<String, Any?> {
        val state = super.getState()
        state[STATE_KEY] = arguments
        return state
    }

    override fun setArgs(args: HashMap<String, Any>) {
        arguments = args
    }

    override fun loadData(withOffset: Boolean) {
        unsubscribe(getObservableId())
        // Without a chosen service there is nothing to request.
        val serviceId = arguments.getServiceId() ?: return
        view?.onLoadStart()
        setObservableId(subscribe(useCases.getDrabeBexDoctors(serviceId), this))
    }

    override fun onNext(result: List<DoctorModel>) {
        view?.setItems(result.map { MiniDoctorViewModel(it) })
    }

    fun selectDoctor(doctorId: Long) {
        arguments.withDoctorId(doctorId)
        view?.showArguments(arguments)
    }

    override fun getTag(): String = super<Loadable>.getTag()

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // The whole list comes in one answer, so there are no further pages.
        view?.setHasMore(false)
        loadData(false)
    }
}
