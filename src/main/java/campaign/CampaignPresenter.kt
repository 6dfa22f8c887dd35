/*
 * Presents a clinic's campaign list. The clinic id from setClinicId drives both the count request
 * built in buildLoadRequest and the Realm query behind getResults, so it must be set before
 * loading. The chosen category is saved into and restored from the presenter state and shown once
 * the view is ready. Selecting a new category cancels the running load and starts a new one from
 * no offset.
 */
package campaign

import app.clinic2.ClinicAware
import app.mvp.ItemPresenter
import app.mvp.Loadable
import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import chat2.countClinicCampaigns
import io.reactivex.Flowable
import io.realm.RealmResults
import me.ondoc.data.wrappers.CampaignModelWrapper

class CampaignPresenter<View : CampaignView>(
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager,
) : ItemPresenter<CampaignModelWrapper, View>(processor),
    Loadable<CampaignModelWrapper, View>,
    TaggedPresenter<View>,
    ClinicAware {
    private val categoryStateKey: String = "CATEGORY_OUT_STATE"
    private var clinicId: Long = -1
    private var category: String = "all"

    /**
     * Built on the first getResults call with the clinicId of that moment; a later setClinicId
     * does not rebuild it.
     */
    private val campaigns = lazy { CampaignModelWrapper.findAllByType(realm, clinicId) }

    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> {
        return usecases.countClinicCampaigns(clinicId, withOffset)
    }

    override fun getResults(): RealmResults<CampaignModelWrapper> {
        return campaigns.value
    }

    fun selectCategory(category: String) {
        processor.unsubscribe(observableId)
        this.category = category
        loadData(false)
    }

    fun openCampaign(campaignId: Long) {
        view?.openCampaignSession(clinicId, campaignId)
    }

    override fun getState(): HashMap<String, Any?> {
        return super.getState().apply { put(categoryStateKey, category) }
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        // Falls back to "all" when there is no state or no saved category.
        category = state?.get(categoryStateKey) as String? ?: "all"
    }

    override fun setClinicId(clinicId: Long) {
        this.clinicId = clinicId
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        view?.showCategory(category)
    }
}
