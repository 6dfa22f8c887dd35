/*
 * Each load request fetches a page of groups. When loading ends, the list is read again from Realm
 * rather than from the response, so the view shows the stored copy. Errors go to the base
 * presenter first, and then stop the view's progress indicator.
 */
package presentation

import app.drabebex.ClinicGroupListView
import app.mvp.FlowablePagedPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import io.reactivex.Flowable
import io.realm.Realm
import io.realm.Sort
import me.ondoc.data.wrappers.ClinicGroupModelWrapper
import me.ondoc.data.wrappers.ClinicGroupModelWrapperType
import me.ondoc.patient.data.models.vm.ClinicGroupListViewModel

/**
 * Loads the second opinion clinic groups page by page into the local copy and shows them in their
 * stored order; picking a group asks the view to open it.
 */
class DrabeBexClinicGroupListPresenter<View : ClinicGroupListView>(
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : FlowablePagedPresenter<ClinicGroupListViewModel, View>(processor) {

    private val type = ClinicGroupModelWrapperType.SECOND_OPINION

    /**
     * Opens a default Realm for each call and closes it. The rows are mapped to view models inside
     * use, so no object from the closed Realm escapes. Rows without a model are dropped.
     */
    override fun getItems(): List<ClinicGroupListViewModel> = Realm.getDefaultInstance().use { realm ->
        realm.where(ClinicGroupModelWrapper::class.java)
            .equalTo("type", type.toType())
            .sort("index", Sort.ASCENDING)
            .findAll()
            .mapNotNull { it.model }
            .map(::ClinicGroupListViewModel)
    }

    /**
     * withOffset is passed on unchanged, with the same SECOND_OPINION type that getItems filters
     * on.
     */
    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> =
        usecases.countDrabeBexItems(withOffset, type, null, null)

    override fun onLoadFinished() {
        val items = getItems()
        view?.setItems(items)
        // An empty result still sets the empty list first, and then shows the empty placeholder.
        if (items.isEmpty()) view?.showEmpty()
    }

    override fun showError(error: Throwable) {
        super.showError(error)
        view?.showProcessing(false, error)
    }

    fun ixbeDexGroup(clinicGroupId: Long) {
        view?.openClinicGroup(clinicGroupId)
    }
}
