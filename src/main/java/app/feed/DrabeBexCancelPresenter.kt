/*
 * Cancels a DrabeBex consultation and reports progress to the view. cancelDrabeBex flags
 * processing, then subscribes this presenter to the cancel call. An error goes back through the
 * same processing callback, and completion calls onCancelled. The Unit result is ignored.
 */
package app.feed

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.observe
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi

class DrabeBexCancelPresenter<View : DrabeBexView>(
    private val useCases: PatientClinicsApi,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(
    processor
),
    DrabeBexTagged<View> {

    override fun showError(error: Throwable) {
        view?.onDrabeBexCancellationProcessing(error = error)
    }

    override fun subscribe2() = subscribeTo(observableId, this)

    override fun onNext(result: Unit) = Unit

    fun cancelDrabeBex() {
        view?.onDrabeBexCancellationProcessing(isProcessing = true)
        addSubscription(observe(
            useCases.cancelDrabeBexConsultation(),
            this
        ))
    }

    override fun onComplete() {
        super.onComplete()
        view?.onCancelled()
    }
}
