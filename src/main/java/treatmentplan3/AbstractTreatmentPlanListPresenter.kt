/*
 * Base for treatment plan list presenters that show plans cached in a local Realm database and
 * page through them with repository requests. Subclasses choose wrapperType, which selects both
 * the cached rows and the load request. A change listener on the cached query pushes a fresh item
 * list to the view whenever the rows change; viewIsReady attaches it and unbind removes it. A
 * click marks the plan as read in the database and opens it only if it was found there. destroy
 * closes the realm, so nothing may use it after that.
 */
package treatmentplan3

import app.mvp.FlowablePagedPresenter
import app.mvp.Loadable
import app.rx.SubscriptionManager
import chat2.TreatmentPlanRepository
import io.realm.Realm
import io.realm.RealmResults
import io.realm.f1_2
import io.realm.RealmChangeListener as s1_2
import me.ondoc.data.wrappers.TreatmentPlanListModelWrapper
import me.ondoc.data.wrappers.TreatmentPlanListWrapperType
import me.ondoc.patient.data.models.vm.TreatmentPlanListViewModel

abstract class AbstractTreatmentPlanListPresenter<V : TreatmentPlanListView>(
        private val usecases: TreatmentPlanRepository,
        processor: SubscriptionManager
        ) : FlowablePagedPresenter<TreatmentPlanListViewModel, V>(processor), Loadable<TreatmentPlanListViewModel, V> {

    protected val realm: Realm by f1_2.b()

    /**
     * Lazy, so wrapperType is read on first use rather than while this base class is being
     * constructed, before a subclass has set it.
     */
    private val models by lazy { TreatmentPlanListModelWrapper.findAllByType(realm, wrapperType) }

    private val changeListener = object : s1_2<RealmResults<TreatmentPlanListModelWrapper>> {
        override fun onChange(model: RealmResults<TreatmentPlanListModelWrapper>) {
            view?.setItems(getItems())
        }
    }

    protected abstract val wrapperType: TreatmentPlanListWrapperType

    /**
     * Rows whose model is null are skipped; each remaining one is wrapped in a view model, keeping
     * query order.
     */
    override fun getItems() = ArrayList<TreatmentPlanListViewModel>().also { items ->
        models.mapNotNull { it.model }.mapTo(items) { TreatmentPlanListViewModel(it) }
    }

    override fun buildLoadRequest(reset: Boolean) = usecases.getTreatmentPlanCount(reset, wrapperType)

    fun onTreatmentPlanClicked(id: Long, medicalRecordId: Long) {
        // A plan is marked as read only while a view is bound to open it.
        if (view != null && markAsRead(id)) {
            view?.openTreatmentPlan(id, medicalRecordId)
        }
    }

    // Marks the cached plan as read; returns false when the plan is not in the local database.
    protected fun markAsRead(id: Long): Boolean {
        val tp = TreatmentPlanListModelWrapper.findById(realm, id)?.model
        return if (tp != null) {
            tp.mapAndCacheToFullModel()
            try {
                realm.beginTransaction()
                tp.isRead = true
                realm.O(tp)
                realm.commitTransaction()
            } catch (e: Throwable) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw e
            }
            true
        } else {
            false
        }
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun start() {
        super.start()
        // On later starts, the view is refilled from the cache at once, without waiting for a
        // load.
        if (!isFirstStart) {
            view?.setItems(getItems())
        }
    }

    override fun unbind() {
        models.removeChangeListener(changeListener)
        super.unbind()
    }

    override fun viewIsReady(firstStart: Boolean) {
        models.addChangeListener(changeListener)
        super.viewIsReady(firstStart)
    }

}
