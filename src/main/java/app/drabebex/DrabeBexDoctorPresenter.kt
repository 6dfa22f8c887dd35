/*
 * Loads the request state once and fills a ServiceOrderView with it. viewIsReady shows the cached
 * view model if one exists and otherwise starts loadState. onNext wraps the model in a
 * DrabeBexStateViewModel, and onComplete hides progress and shows it. openDoctor uses the loaded
 * doctor id.
 */
package app.drabebex

import app.mvp.subscribeResult
import app.mvp.BaseLoadPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import me.ondoc.data.models.DrabeBexStateModel
import me.ondoc.patient.data.models.vm.DrabeBexStateViewModel

class DrabeBexDoctorPresenter<View : ServiceOrderView>(usecases: PatientClinicsApi, processor: SubscriptionManager) :
        BaseLoadPresenter<View, DrabeBexStateModel>(processor),
        ServiceOrderContract<View> {

    private val useCases: PatientClinicsApi = usecases

    private var stateViewModel: DrabeBexStateViewModel? = null

    fun loadState() {
        val req = subscribeResult(useCases.getDrabeBexState(), this@DrabeBexDoctorPresenter)
        track(req)
        view?.showLoadingProgress(true)
    }

    fun showState(state: DrabeBexStateViewModel) {
        view?.apply {
            setSpecializationName(state.specializationName)
            setServiceName(state.serviceName)
            // The second argument tells the view whether there is a price to show at all.
            setPrice(state.price, state.price != null)
            openUri(state.doctorAvatarUrl)
            setDoctorName(state.doctorName)
        }
    }

    override fun showError(error: Throwable) {
        view?.showLoadingProgress(false, error)
    }

    override fun openDoctor() {
        // Before any state has loaded there is no doctor id, so -1 is passed.
        view?.openDoctor(stateViewModel?.doctorId ?: -1)
    }

    override fun onNext(result: DrabeBexStateModel) {
        stateViewModel = DrabeBexStateViewModel(result)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // With no cached view model, loadState runs instead, and the fields are filled later in
        // onComplete.
        stateViewModel?.run(::showState) ?: loadState()
    }

    override fun onComplete() {
        super.onComplete()
        view?.showLoadingProgress(false)
        stateViewModel?.run(::showState)
    }
}
