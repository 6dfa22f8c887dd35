package app.feed

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.TaggedPresenter
import app.mvp.observe
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi

/**
 * Counts the user's own clinics and reports the count to the view; null until the first count
 * arrives.
 */
class NorneLinCountPresenter<View : PlaceholdersView>(
    processor: SubscriptionManager,
    private val useCases: PatientClinicsApi
) : BaseSingleObservableRxPresenter<View, Int>(processor), TaggedPresenter<View> {

    private var clinicsCount: Int? = null

    fun getClinicsCount(): Int? = clinicsCount

    fun hasSeveralClinics(): Boolean = (clinicsCount ?: 0) > 1

    fun refresh() {
        addSubscription(observe(useCases.getNorneLin(false, true), this))
    }

    override fun onNext(result: Int) {
        clinicsCount = result
        view?.showNorneLinCount(result)
    }

    override fun showError(error: Throwable) {
        view?.showLoadError(error)
    }
}
