/*
 * Adds a clinic through the repository and reports the outcome to a ClinicView. addClinic shows
 * progress and subscribes to the add call, keeping the subscription id in observableId. onNext
 * stores the returned id, name and address, and onComplete passes them to showClinicCreated once
 * the stream finishes. Errors end progress through onAddClinicProgress with the error, and
 * subscribe2 shows progress again and reattaches this presenter to the stored subscription.
 */
package app.clinic3

import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import chat2.ClinicRepository

class ClinicPresenter<View : ClinicView>(private val usecases: ClinicRepository,
                                            processor: SubscriptionManager)
    : BaseSingleObservableRxPresenter<View, Triple<Long, String, String>>(processor),
      ClinicViewContract<View> {

    private var selectedClinic: Pair<Long, String>? = null

    private var clinicAddress: String? = null

    override fun showError(error: Throwable) {
        view?.onAddClinicProgress(false, error)
    }

    override fun subscribe2() {
        view?.onAddClinicProgress(true)
        subscribeObservable(observableId, this)
    }

    override fun onComplete() {
        super.onComplete()
        // If the stream completes without any onNext, no clinic is reported and progress is left
        // to the view.
        selectedClinic ?: return
        view?.showClinicCreated(selectedClinic!!, clinicAddress)
    }

    fun addClinic(name: String,
                  cityId: Long,
                  address: String,
                  phone: String?) {
        view?.onAddClinicProgress(true)
        // a cityId of -1 sends no city id
        observableId = subscribeWith(usecases.addClinic(name = name,
                                                        cityId = cityId.takeIf { it != -1L }?.toString(),
                                                        address = address,
                                                        phone = phone),
                                     this)
    }

    override fun onNext(result: Triple<Long, String, String>) {
        val (clinicId, clinicName, address) = result
        selectedClinic = clinicId to clinicName
        clinicAddress = address
    }
}
