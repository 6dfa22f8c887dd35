/*
 * Requests the analysis scheme chosen in onSchemeSelected and, when the request completes, shows
 * that scheme's name. The request's String result is ignored. The name comes from the selected
 * model and is kept in schemeName until completion.
 */
package analysis

import app.mvp.BaseLoadPresenter
import app.mvp.request
import app.rx.SubscriptionManager
import me.ondoc.data.models.AnalysisSchemeTypeModel
import chat2.AnalysisRepository

class AnalysisSchemePresenterImpl<View : AnalysisSchemeView>(
        private val usecases: AnalysisRepository,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, String>(processor), AnalysisSchemePresenter<View> {

    /**
     * Set on every selection, even when no request follows.
     */
    private var schemeName: String? = null

    override fun showError(error: Throwable) {
        view?.showLoadingProgress(false, error)
    }

    override fun onNext(result: String) { }

    override fun onComplete() {
        super.onComplete()
        if (!schemeName.isNullOrEmpty()) {
            view?.showSchemeName(schemeName!!)
        }

        view?.showLoadingProgress(false)
    }

    fun onSchemeSelected(scheme: AnalysisSchemeTypeModel) {
        val schemeId = scheme.id
        this.schemeName = scheme.name

        // An empty id starts no request and shows no progress.
        if (schemeId.isNotEmpty()) {
            addSubscription(request(usecases.getAnalysisScheme(schemeId), this))
            view?.showLoadingProgress(true)
        }
    }
}
