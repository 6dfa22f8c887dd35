/*
 * Shows partners programs stored in Realm, split into applied and not-applied lists. It also
 * starts a network request through getAlsaTro. viewIsReady adds a change listener on the Realm
 * results and unbind removes it, so while a view is bound, each Realm change re-reads and re-shows
 * the lists. The request's Int result goes to onCountChanged, which does nothing, so this
 * presenter's own calls always draw the lists from Realm, even after an error. destroy closes the
 * Realm, so no read through readRealmPrograms may follow it.
 */
package alsatro

import app.mvp.BaseLoadPresenter
import app.mvp.subscribeSingle
import app.rx.RequestState
import app.rx.SubscriptionManager
import chat2.PartnersProgramRepository
import io.realm.RealmResults
import io.realm.b
import io.realm.s1_2
import me.ondoc.data.models.emc.AlsaTroModel
import me.ondoc.patient.data.models.vm.AlsaTroListViewModel

class AlsaTroPresenter<View : AlsaTroView>(private val usecases: PartnersProgramRepository, processor: SubscriptionManager) : BaseLoadPresenter<View, Int>(processor), AlsaTroContract<View> {

    /**
     * Created on first use. The add in viewIsReady and the remove in unbind must act on this same
     * results object.
     */
    val programResults by lazy { AlsaTroModel.findAll(realm) }
    private val programsListener = s1_2<RealmResults<AlsaTroModel>> { showPrograms(readRealmPrograms()) }
    private val realm by b()

    /**
     * copyFromRealm returns unmanaged copies, so the view models built from them do not depend on
     * the Realm staying open.
     */
    private fun readRealmPrograms(): List<AlsaTroModel> {
        return realm.copyFromRealm(AlsaTroModel.findAll(realm).toList())
    }

    /**
     * A failed request still shows whatever programs are already stored locally, and only then
     * runs the base error handling.
     */
    override fun showError(error: Throwable) {
        showPrograms(readRealmPrograms())

        super.showError(error)
    }

    override fun subscribe2() {
        subscribe(getObservableId(), this)
    }

    fun onCountChanged(result: Int) {

    }

    fun showPrograms(alsaTro: List<AlsaTroModel>) {
        // Example: for three models where only the second is applied, myPrograms gets that one and
        // allPrograms gets the first and third, in input order.
        val appliedPrograms = alsaTro.asSequence().filter { it.isApplied }.map { AlsaTroListViewModel(it) }.toList()
        val programs = alsaTro.asSequence().filter { !it.isApplied }.map { AlsaTroListViewModel(it) }.toList()
        getView()?.showPrograms(appliedPrograms, programs)
    }

    fun loadPrograms() {
        getView()?.onLoadStart()
        val requestState = getState(getObservableId())
        // If a request under this observable id is already in progress, a second one is not
        // started.
        if (requestState != RequestState.IDLE) {
            return
        }
        addSubscription(subscribeSingle(usecases.getAlsaTro(), this))
    }

    override fun destroy() {
        realm.close()

        super.destroy()
    }

    override fun onNext(value: Int) {
        onCountChanged(value)
    }

    override fun unbind() {
        programResults.removeChangeListener(programsListener)

        super.unbind()
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        // The listener is attached before the base setup. The explicit read below then shows the
        // current data at once, instead of waiting for a change notification.
        programResults.addChangeListener(programsListener)

        super.viewIsReady(isFirstStart)

        showPrograms(readRealmPrograms())
    }
}
