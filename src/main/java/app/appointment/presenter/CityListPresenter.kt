/*
 * Shows the distinct cities of one clinic's branches, taken from the local Realm, as a single
 * page. buildLoadRequest emits that list, hands it to the view on the main thread and reports its
 * size. setClinicId must come before a load, because the clinic id starts at -1.
 */
package app.appointment.presenter

import app.clinic2.ClinicAware
import io.reactivex.Flowable
import io.realm.b
import me.ondoc.data.models.CityModel
import me.ondoc.data.models.ClinicBranchModel
import app.mvp.FlowablePagedPresenter
import app.mvp.Loadable
import app.rx.SubscriptionManager
import io.reactivex.android.schedulers.AndroidSchedulers

class CityListPresenter<View : CityListView>(
    processor: SubscriptionManager
) : FlowablePagedPresenter<CityModel, View>(processor), Loadable<CityModel, View>, ClinicAware {

    /**
     * These flags are set from outside and are only reported back as refresh enabled and has more.
     */
    var canGoForward: Boolean = false
    var canGoBack: Boolean = false

    private val realm by b()

    private var clinicId = -1L

    /**
     * Cities are deduplicated by id. Branches with no city are left out.
     */
    override fun getItems(): List<CityModel> = ClinicBranchModel.getAllByClinicId(realm, clinicId)
        .mapNotNull { it.city }
        .distinctBy { it.id }

    /**
     * The view receives the items inside the stream, and the emitted value is just the count.
     */
    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> =
        Flowable.just(getItems())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { view?.setItems(it) }
            .map { it.size }

    override fun isRefreshEnabled() = canGoBack

    override fun isHasMore() = canGoForward

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun setClinicId(clinicId: Long) {
        this.clinicId = clinicId
    }

}
