/*
 * Saves a time zone the user picked by name and tells the view when that is done. searchByName
 * sends the change and subscribes the presenter itself. The response value is ignored. Completion
 * hides the progress indicator and calls onSelectionFinished, while errors go to showError.
 */
package timezone

import app.mvp.BaseLoadPresenter
import app.mvp.subscribeFlowable
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import me.ondoc.data.models.response.CurrentUserTimeZoneResponseModel

class TimeZoneSelectPresenter<View : TimeZoneSelectView>(
    private val useCases: PatientClinicsApi,
    processor: SubscriptionManager
) : BaseLoadPresenter<View, CurrentUserTimeZoneResponseModel>(processor), TimeZoneSelectTagOwner<View> {

    override fun showError(error: Throwable) {
        view?.showLoadingProgress(false, error)
    }

    override fun onNext(result: CurrentUserTimeZoneResponseModel) {

    }

    fun searchByName(timeZoneName: String) {
        addSubscription(subscribeFlowable(useCases.changeTimeZoneByUser(timeZoneName = timeZoneName), this))

        view?.showLoadingProgress(true)
    }

    override fun getTag(): String {
        return super<TimeZoneSelectTagOwner>.getTag()
    }

    override fun onComplete() {
        super.onComplete()

        view?.let { view ->
            view.showLoadingProgress(false)
            view.onSelectionFinished()
        }
    }
}
