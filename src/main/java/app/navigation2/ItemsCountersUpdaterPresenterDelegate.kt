/*
 * Runs a one-shot background job that clears session data and shows its progress on a
 * CountersView. start triggers updateCounters, which starts the job only while its request state
 * is IDLE. subscribe shows progress again when a view reattaches and re-observes the same job.
 * onComplete hides progress, and showError hides it and passes the error along.
 */
package app.navigation2

import app.mvp.BaseSingleObservableRxPresenter
import app.realm.cache.SessionRepository
import app.rx.RequestState
import app.rx.SubscriptionManager
import io.reactivex.Flowable
import kotlinx.coroutines.runBlocking

class ItemsCountersUpdaterPresenterDelegate<View : CountersView>(
	private val countersInteractor: SessionRepository,
	processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor), TitledScreen<View> {
	
	override fun start() {
		super.start()
		updateCounters()
	}
	
	override fun showError(error: Throwable) {
		view?.countersUpdateProgress(false, error)
	}
	
	override fun subscribe() {
		view?.countersUpdateProgress(true)
		observe(observableId, this)
	}
	
	override fun onNext(result: Unit) {}
	
	fun updateCounters() {
		// Any state other than IDLE means the job is already tracked, so repeated calls do
		// nothing.
		if (getRequestState(observableId) != RequestState.IDLE) {
			return
		}
		view?.countersUpdateProgress(true)
		// runBlocking lets the suspend clear run inside the callable, but it blocks whichever
		// thread the Flowable runs on.
		val job = Flowable.fromCallable { runBlocking { countersInteractor.clearSessionData() } }
			.map(UnitConsumer)
		addSubscription(startObservable(job, this))
	}
	
	/**
	 * Both supertypes provide getTag, so TitledScreen's version is chosen explicitly.
	 */
	override fun getTag(): String = super<TitledScreen>.getTag()
	
	override fun onComplete() {
		super.onComplete()
		view?.countersUpdateProgress(false)
	}
}
