/*
 * Fetches the app's status once and turns the result into view calls. The first viewIsReady starts
 * the request and keeps its subscription id, and subscribe2 reattaches to that id. onNext maps the
 * known status strings to hiding progress or showing the deprecated or disabled screen; any other
 * string is ignored.
 */
package app.navigation2

import app.mvp.BaseSingleObservableRxPresenter
import app.realm.cache.AuthRepository
import app.rx.SubscriptionManager
import seldeza.ApiException2
import me.ondoc.data.models.response.AppStatusResponseModel

class AppStatusPresenter<View : AppStatusView>(
        private val usecases: AuthRepository,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, AppStatusResponseModel>(processor),
        TaggedView<View> {

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        if (isFirstStart) {
            // Later starts skip this branch, so the request runs only once per presenter.
            observableId = subscribe(usecases.getAppStatus(), this)
        }
    }

    override fun subscribe2() {
        subscribe(observableId, this)
    }

    override fun onNext(result: AppStatusResponseModel) {

        if (result.status == "incompatible") {
            getView()?.hideProgress2()
        }

        if (result.status == "deprecated") {
            getView()?.showDeprecated()
        }

        if (result.status == "disabled") {
            getView()?.showDisabled()
        }
    }

    override fun getTag(): String = super<TaggedView>.getTag()

    override fun showError(error: Throwable) {
        // Clears the stored id so subscribe2 no longer reattaches to the failed request.
        observableId = -1L

        // a 418 error is handled like an "incompatible" app status
        if (error is ApiException2) {
            when {
                error.errorCode == 418 -> getView()?.hideProgress2()
            }
        }
    }
}
