/*
 * Base for prescription lists. A paged load request asks the repository for a medicine count by
 * type and query, while the items themselves are read from local Realm results for the subclass's
 * type. A change listener attached in viewIsReady and removed in unbind pushes the rebuilt list to
 * the view whenever those results change. Clicking a medicine first marks it read in a transaction
 * and then opens it, and destroy closes the Realm.
 */
package prescription

import app.mvp.FlowablePagedPresenter
import app.mvp.Loadable
import app.rx.SubscriptionManager
import chat2.MedicineRepository2
import io.reactivex.Flowable
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import io.realm.f1_2.b
import me.ondoc.data.wrappers.MedicinePrescriptionModelWrapper
import me.ondoc.data.wrappers.MedicinePrescriptionWrapperType
import me.ondoc.patient.data.models.vm.MedicinePrescriptionListViewModel

abstract class PrescriptionListPresenter<View : PrescriptionListView>(
    private val usecases: MedicineRepository2,
    processor: SubscriptionManager
) : FlowablePagedPresenter<MedicinePrescriptionListViewModel, View>(processor), Loadable<MedicinePrescriptionListViewModel, View> {

    private val realmLazy: Lazy<Realm> = b()

    /**
     * Queried on first access with the subclass's type, so getPrescriptionType must be stable by
     * then.
     */
    private val wrappersLazy = lazy {
        MedicinePrescriptionModelWrapper.findAllByType(realm, getPrescriptionType())
    }

    private val changeListener = RealmChangeListener<RealmResults<MedicinePrescriptionModelWrapper>> {
        view?.setItems(getItems())
    }

    /**
     * Sent with each load request; subclasses change it to filter the list.
     */
    var query: String? = null

    val realm: Realm
        get() = realmLazy.value

    val wrappers: RealmResults<MedicinePrescriptionModelWrapper>
        get() = wrappersLazy.value


    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> =
            usecases.getMedicineCount(withOffset, getPrescriptionType(), query)

    /**
     * Maps each wrapper that has a model to a view model, but only for the ACTIVE type; for any
     * other type the list stays empty unless a subclass overrides this.
     */
    override fun getItems(): List<MedicinePrescriptionListViewModel> = mutableListOf<MedicinePrescriptionListViewModel>()
            .also { models ->
                wrappers.forEach {
                    it?.model?.let { model ->
                        if (getPrescriptionType() == MedicinePrescriptionWrapperType.ACTIVE) {
                            models.add(MedicinePrescriptionListViewModel(model, 9100))
                        }
                    }
                }
            }

    abstract fun getPrescriptionType(): MedicinePrescriptionWrapperType

    fun onMedicineClicked(medicineId: Long, medRecordId: Long) {
        // The medicine opens only if it was found and marked read; an unknown id does nothing.
        if (markAsRead(medicineId)) {
            view?.openMedicine(medicineId, medRecordId)
        }

    }

    fun markAsRead(treatmentPlanListWrapperId: Long): Boolean {
        // Looks the wrapper up by the given id; returning false means the wrapper or its model was
        // missing.
        MedicinePrescriptionModelWrapper.findById(realm, treatmentPlanListWrapperId)?.model?.also {
            try {
                realm.beginTransaction()
                it.isRead = true
                realm.copyToRealmOrUpdate(it)
                realm.commitTransaction()
                return true
            } catch (e: Throwable) {
                // A failure cancels the open transaction so the Realm is not left inside one, then
                // the error is rethrown to the caller.
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw e
            }
        }
        return false
    }

    override fun destroy() {
        // The Realm is closed before the parent's teardown runs.
        realm.close()
        super.destroy()
    }

    override fun start() {
        super.start()
        // On a later start the items are pushed again from local data without waiting for a load.
        if (!isFirstStart) {
            view?.setItems(getItems())
        }
    }

    override fun unbind() {
        // Mirrors the add in viewIsReady, so no change reaches an unbound view.
        wrappers.removeChangeListener(changeListener)
        super.unbind()
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        // The listener is attached before the parent's readiness work runs.
        wrappers.addChangeListener(changeListener)
        super.viewIsReady(isFirstStart)
    }
}
