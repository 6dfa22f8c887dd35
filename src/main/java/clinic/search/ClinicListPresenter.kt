/*
 * Presenter for a plain clinic search list. It turns a query into a clinic search request and can
 * open a clinic that is already among the loaded items. fetchItems overrides the item source of
 * the SearchListPresenter base, and openClinicById reads those same items back.
 */
package clinic.search

import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import app.widgets.TypedItem
import chat2.ClinicsSearchApi
import io.reactivex.Flowable
import me.ondoc.patient.data.models.vm.ClinicListViewModel
import search.SearchListContract
import search.SearchListPresenter

class ClinicListPresenter<View : ClinicListView>(
        private val usecases: ClinicsSearchApi,
        processor: SubscriptionManager
) : SearchListPresenter<View>(processor), SearchListContract, TaggedPresenter
{
    override fun fetchItems(query: String): Flowable<List<TypedItem>> {
        // Customization filtering follows the JSON config only in medical search and is otherwise
        // forced on. Sorting by last interaction is requested only when isSortedSearch is set;
        // otherwise null is passed.
        return usecases.searchClinics(
                query,
                if (isMedSearch) jsonConfig.isFilterByCustomizationInMedicalCard else true,
                isOnlyMy,
                if (isSortedSearch) listOf("last_interaction_desc") else null
        )
    }

    // Scans the items in order and opens the first match. An id with no matching clinic item does
    // nothing.
    fun openClinicById(clinicId: Long) {
        items.forEach {
            // 200 is the view type of clinic list items
            if (it.viewType == 200 && it.id == clinicId) {
                val model = it as ClinicListViewModel
                view?.openClinic(Pair(clinicId, model.name), Triple(model.latitude, model.longitude, model.address))
                return
            }
        }
    }
}
