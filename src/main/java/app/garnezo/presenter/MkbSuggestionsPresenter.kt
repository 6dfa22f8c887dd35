/*
 * Searches MKB entries for a text query and sends the resulting list to an MkbSuggestionsView.
 * Each new query first unsubscribes the observable under observableId, then starts the next search
 * through the base class. Search progress turns on at the start, and turns off on completion or
 * together with the error on failure.
 */
package app.garnezo.presenter

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeWithLoading
import app.rx.SubscriptionManager
import chat2.MkbApi
import me.ondoc.data.models.MkbModel

class MkbSuggestionsPresenter<View>(
        private val usecases: MkbApi,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, List<MkbModel>>(processor), DetailsContract<View> where View : MkbSuggestionsView {

    override fun onNext(result: List<MkbModel>) {
        view?.setMkbSuggestions(result)
    }

    override fun showError(error: Throwable) {
        view?.showSearchProgress(false, error)
    }

    override fun subscribe() {
        view?.showSearchProgress(true)
        subscribe(observableId, this)
    }

    fun loadSuggestions(query: String) {
        unsubscribe(observableId)
        view?.showSearchProgress(true)
        addDisposable(subscribeWithLoading(usecases.searchMkb(query), this))
    }

    override fun onComplete() {
        super.onComplete()
        view?.showSearchProgress(false)
    }
}
