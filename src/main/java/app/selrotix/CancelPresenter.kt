/*
 * Drives cancellation of a countdown appointment. cancel shows progress and subscribes this
 * presenter to the CancelOnlineAppointment flow. When that flow completes, the view is told the
 * appointment was cancelled and progress is hidden. The emitted Unit values carry nothing, so
 * onNext ignores them. A lazily obtained realm is closed in destroy before the base presenter is
 * destroyed.
 */
package app.selrotix

import app.mvp.BaseLoadPresenter
import app.mvp.subscribeTo
import app.rx.SubscriptionManager
import io.realm.f1_2
import io.realm.Realm as v0_2
import kotlin.Lazy
import me.ondoc.patient.data.models.vm.SelroTixCountdownViewModel

class CancelPresenter<View : CancelView>(
        processor: SubscriptionManager,
        private val cancelOnlineAppointment: CancelOnlineAppointment
) : BaseLoadPresenter<View, Unit>(processor),
        CancelPresenterContract<View> {

    private val realmLazy: Lazy<v0_2> = f1_2.b()

    private val realm: v0_2
        get() = realmLazy.value

    override fun onNext(result: Unit) {
    }

    override fun onComplete() {
        super.onComplete()
        view?.showCancelled()
        view?.showProgress(false)
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun cancel(model: SelroTixCountdownViewModel) {
        view?.showProgress(true)
        setObservableId(subscribeTo(cancelOnlineAppointment
                .cancel(model), this)
        )
    }

    override fun getTag(): String = CancelPresenterContract.CancelPresenterContractDefaults.tagOf(this)
}
