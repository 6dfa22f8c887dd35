/*
 * Base for event action presenters: subclasses start a request, and this class maps its completion
 * and errors onto the view's single progress callback.
 */
package app.presenter.event

import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import io.realm.f1_2
import me.ondoc.data.models.EventModel

open class BaseEventPresenter<View : ActionView>(
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor), TaggedEventPresenter<View> {

    override fun onNext(result: Unit) {
    }

    override fun onComplete() {
        super.onComplete()
        view?.onActionProgress(false)
    }

    override fun subscribe2() {
        view?.onActionProgress(true)
        subscribe(getObservableId(), this)
    }

    override fun showError(error: Throwable) {
        view?.onActionProgress(false, error)
    }

    // Keeps the id only when the event is present in the local database, otherwise -1.
    override var eventId: Long = -1L
        set(value) {
            // use closes the handle once the lookup returns; for example, assigning 42 when no
            // event 42 is stored leaves eventId at -1.
            field = f1_2.a().use { realm -> EventModel.findById(realm, value)?.id } ?: -1
        }

}
