/*
 * Searches medicaments by a query string through PatientClinicsApi and hands each result list to
 * the view as suggestions. Every search shows progress, which onComplete turns off and showError
 * turns off with the error.
 */
package medicine

import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import me.ondoc.data.models.MedicamentSuggestionModel

class MedicamentSearchPresenterImpl<View : MedicamentSearchView>(
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, List<MedicamentSuggestionModel>>(processor),
    MedicamentSearchPresenter<View> {

    override fun showError(error: Throwable) {
        view?.showSearchProgress(false, error)
    }

    override fun subscribe() {
        view?.showSearchProgress(true, null)
        resubscribe(observableId, this)
    }

    override fun onNext(result: List<MedicamentSuggestionModel>) {
        view?.setMedicamentSuggestions(result)
    }

    fun searchMedicaments(query: String) {
        // Runs before the new subscription is added, so each query starts with observableId's
        // loading reset.
        resetLoading(observableId)
        view?.showSearchProgress(true, null)
        addDisposable(subscribeTo(usecases.searchMedicaments(query), this))
    }

    override fun onComplete() {
        super.onComplete()
        view?.showSearchProgress(false, null)
    }
}
