package coldstartdelegate

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.TaggedPresenter2
import app.mvp.observeWith
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import me.ondoc.data.models.SpecializationModel
import me.ondoc.data.models.filters.SpecializationGroup
import me.ondoc.patient.data.PatientEndpoints
import search.setSpecialization

/**
 * Loads the specializations offered before the first search of [coldStartType] and turns a tapped
 * group into the search filter diff.
 */
class ColdStartDelegate(
    val coldStartType: ColdStartType,
    private val endpoints: PatientEndpoints,
    sessionStore: SubscriptionManager
) : BaseSingleObservableRxPresenter<ColdStartDelegateView, List<SpecializationModel>>(sessionStore),
    TaggedPresenter2<ColdStartDelegateView> {

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        if (isFirstStart) {
            observableId = observeWith(endpoints.getSpecializations(null).withIoSchedulers(), this)
        }
    }

    /** Each specialization is a group of its own alias, titled by its name. */
    override fun onNext(result: List<SpecializationModel>) {
        view?.showSpecializations(result.map { SpecializationGroup(it.alias, it.name, listOf(it.alias)) })
    }

    override fun showError(error: Throwable) {
        view?.showSpecializations(emptyList())
    }

    fun selectSpecializationGroup(group: SpecializationGroup) {
        view?.onFilterChanged(hashMapOf<String, Any>().setSpecialization(group))
    }
}
