/*
 * Loads the user's current time zone into a view and lets the user switch automatic detection on
 * or off. The initial load and every update write their results into the single currentTimeZone
 * field. The load uses the presenter itself as subscriber, while updates go through the inner
 * CurrentTimeZoneObserver. On completion each path calls bindCurrentTimeZone, which pushes the
 * stored value, or an empty placeholder, to the view and then signals that loading finished.
 * viewIsReady starts the load on first start or whenever nothing has been stored yet.
 */
package timezone

import app.mvp.BaseLoadPresenter
import app.mvp.mapError
import app.mvp.subscribeFlowable
import app.rx.SubscriptionManager
import app.socket2.SocketValues
import chat2.PatientClinicsApi
import me.ondoc.data.models.response.CurrentUserTimeZoneResponseModel
import me.ondoc.data.models.response.TimeZoneServerResponseModel
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

class CurrentTimeZonePresenter<View : CurrentTimeZoneView>(
    private val useCases: PatientClinicsApi,
    processor: SubscriptionManager
) : BaseLoadPresenter<View, CurrentUserTimeZoneResponseModel>(processor), CurrentTimeZoneTagOwner<View> {

    /**
     * Last value received from either the load or an update. It stays null until the first onNext,
     * so viewIsReady reloads and bindCurrentTimeZone falls back to placeholders.
     */
    private var currentTimeZone: CurrentUserTimeZoneResponseModel? = null

    override fun showError(error: Throwable) {
        view?.onLoadingTimeZoneDataProgress(false, error)
    }

    /**
     * Placeholder used by bindCurrentTimeZone before any time zone has arrived, so the view still
     * receives name and offset calls.
     */
    private fun defaultTimeZone(): TimeZoneServerResponseModel {
        return TimeZoneServerResponseModel(SocketValues.emptyValue(), SocketValues.emptyValue(), null, 0.0)
    }

    override fun onNext(result: CurrentUserTimeZoneResponseModel) {
        this.currentTimeZone = result
    }

    fun loadCurrentTimeZone() {
        addSubscription(subscribeFlowable(useCases.getCurrentTimeZone(), this))

        view?.onLoadingTimeZoneDataProgress(true)
    }

    fun updateTimeZone(isAuto: Boolean) {
        // Sends the chosen mode with the stored zone name, or an empty string if nothing has been
        // loaded yet. Results come back through CurrentTimeZoneObserver rather than through this
        // presenter's own callbacks.
        subscribeFlowable(
            useCases.changeTimeZoneByUser(isAuto, currentTimeZone?.timeZone?.name ?: ""),
            CurrentTimeZoneObserver()
        )

        view?.onUpdateTimeZoneProgress(true)
    }

    private fun bindCurrentTimeZone() {
        val view = view ?: return

        val timeZone = currentTimeZone?.timeZone ?: defaultTimeZone()

        view.showAutoDetect(currentTimeZone?.isAutoTimeZone ?: false)
        view.showTimeZoneName(timeZone.localizedName)
        view.showTimeZoneOffset(timeZone.currentUTCOffsetLabel)
    }

    inner class CurrentTimeZoneObserver : Subscriber<CurrentUserTimeZoneResponseModel> {

        override fun onSubscribe(s: Subscription?) {
            // Requests everything at once, without backpressure.
            s?.request(Long.MAX_VALUE)
        }

        override fun onNext(currentTimeZone: CurrentUserTimeZoneResponseModel) {
            this@CurrentTimeZonePresenter.currentTimeZone = currentTimeZone
        }

        override fun onComplete() {
            view?.onUpdateTimeZoneProgress(false)
            bindCurrentTimeZone()
            view?.onLoadingFinished()
        }

        override fun onError(e: Throwable) {
            val throwable = mapError(e)
            // The view hears of an error only when mapError returns a value for it.
            if (throwable != null) {
                view?.onUpdateTimeZoneProgress(false, throwable)
            }
        }
    }

    override fun getTag(): String {
        return super<CurrentTimeZoneTagOwner>.getTag()
    }

    override fun onComplete() {
        super.onComplete()

        bindCurrentTimeZone()
        view?.onLoadingTimeZoneDataProgress(false)
        view?.onLoadingFinished()
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        if (isFirstStart || currentTimeZone == null) {
            loadCurrentTimeZone()
        }
    }
}
