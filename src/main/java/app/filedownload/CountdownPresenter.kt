/*
 * Drives a button that stays hidden while two timers run in turn. startCountdown subscribes the
 * subclass's createTimer into the base observable id. When that timer completes, onComplete starts
 * the resend countdown, which is tracked under its own id and handled by CountdownSubscriber.
 * CountdownSubscriber shows the button when the countdown finishes or fails. The button flag and
 * the countdown id are kept in fields and saved in the state map, so they survive view
 * reattachment and state restore.
 */
package app.filedownload

import app.logging.log
import app.mvp.BaseSingleObservableRxPresenter
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import app.rx.RequestState
import app.rx.SubscriptionManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

abstract class CountdownPresenter<View : CountdownView>(
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor), CountdownContract<View> {
    private val countdownOperationIdKey = "COUNT_DOWN_OPERATION_ID_OUT_STATE"
    private val buttonVisibleKey = "BUTTON_IS_VISIBLE_OUT_STATE"

    /**
     * -1 is the value set whenever no countdown is tracked; CountdownSubscriber resets it on both
     * completion and error.
     */
    private var countdownOperationId: Long = -1
    private var buttonVisible: Boolean = false

    open val countdownSeconds: Long = 60L

    abstract fun createTimer(): Flowable<Unit>

    override fun startCountdown() {
        updateButtonVisibility(false)

        // Keeps the id in observableId so subscribe2 can reattach this presenter to the same
        // timer.
        observableId = subscribe(createTimer(), this)
    }

    /**
     * Emits one tick after countdownSeconds (60 by default), then completes. The tick is
     * delivered on the main thread.
     */
    fun createCountdown(): Flowable<Unit> =
            Flowable.timer(countdownSeconds, TimeUnit.SECONDS)
                    .map { }
                    .observeOn(AndroidSchedulers.mainThread())

    override fun subscribe2() {
        updateButtonVisibility(false)
        subscribeTo(observableId, this)
    }


    override fun updateButtonVisibility(isVisible: Boolean) {
        buttonVisible = isVisible
        view?.setButtonVisible(isVisible)
    }

    override fun tryResendCountdown() {
        // Starts only while the button is hidden and the tracked id reports IDLE, so a repeat call
        // during a running countdown just logs.
        if (!buttonVisible && countdownOperationId.requestState == RequestState.IDLE) {
            log { "Resend countdown started" }

            updateButtonVisibility(false)

            val timer = createCountdown()
            // Uses a separate subscriber, so the countdown's end goes to CountdownSubscriber and
            // not to this presenter's onNext or onComplete.
            countdownOperationId = subscribe(timer, CountdownSubscriber())
        } else {
            log { "Button already visible or countdown already in progress" }
        }
    }

    final override fun onNext(result: Unit) {
    }

    /**
     * A failing main timer shows the button right away, and the view reports the error.
     */
    override fun showError(error: Throwable) {
        updateButtonVisibility(true)
        view?.showLoadError(error)
    }

    override fun onComplete() {
        super.onComplete()

        // With the default countdownSeconds of 60, the button reappears about one minute after the
        // main timer completes.
        tryResendCountdown()
    }

    override fun start() {
        super.start()

        // Reattaches a fresh CountdownSubscriber to the countdown id that stop unsubscribed.
        if (countdownOperationId.requestState == RequestState.UNSUBSCRIBED) {
            subscribeTo(countdownOperationId, CountdownSubscriber())
        }
    }

    override fun stop() {
        unsubscribe(countdownOperationId)
        super.stop()
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // Reapplies the stored flag to the newly ready view, since setButtonVisible calls made
        // while view was null were lost.
        updateButtonVisibility(buttonVisible)
    }

    override fun getState(): HashMap<String, Any?> {
        val stateMap = super.getState()
        stateMap[countdownOperationIdKey] = countdownOperationId
        stateMap[buttonVisibleKey] = buttonVisible
        return stateMap
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        state ?: return

        // The casts need both keys as written by getState.
        countdownOperationId = state[countdownOperationIdKey] as Long
        buttonVisible = state[buttonVisibleKey] as Boolean
    }

    inner class CountdownSubscriber : Subscriber<Unit> {
        override fun onSubscribe(s: Subscription?) {
            s?.request(java.lang.Long.MAX_VALUE)
        }

        override fun onNext(roomId: Unit) {
        }

        /**
         * Resetting to -1 lets tryResendCountdown run again once the button has been shown.
         */
        override fun onComplete() {
            countdownOperationId = -1
            updateButtonVisibility(true)
        }

        override fun onError(e: Throwable) {
            countdownOperationId = -1
            updateButtonVisibility(true)
        }
    }
}
