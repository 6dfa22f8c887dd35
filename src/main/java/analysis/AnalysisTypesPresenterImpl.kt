/*
 * Requests the list of analysis scheme types from AnalysisRepository on first start and hands each
 * emitted list to the view. Progress is shown when the request starts and hidden on completion.
 * Errors are reported through showLoadError, and progress is hidden then as well.
 */
package analysis

import app.mvp.BaseLoadPresenter
import app.mvp.request
import app.rx.SubscriptionManager
import me.ondoc.data.models.AnalysisSchemeTypeModel
import chat2.AnalysisRepository

class AnalysisTypesPresenterImpl<View : AnalysisTypesView>(
        private val usecases: AnalysisRepository,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, List<AnalysisSchemeTypeModel>>(processor), AnalysisTypesPresenter<View> {

    override fun showError(error: Throwable) {
        view?.showLoadError(error)
        view?.showProgress(false)
    }

    override fun onNext(result: List<AnalysisSchemeTypeModel>) {
        view?.showAnalysisTypes(result)
    }

    override fun onComplete() {
        super.onComplete()
        view?.showProgress(false)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        if (isFirstStart) {
            loadAnalysisTypes()
        }
    }

    /**
     * Can be called again to repeat the request, and each call adds a new subscription.
     */
    fun loadAnalysisTypes() {
        addSubscription(request(usecases.getAnalyzesTypes(), this))
        view?.showProgress(true)
    }
}
