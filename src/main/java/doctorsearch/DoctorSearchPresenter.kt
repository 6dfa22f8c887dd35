/*
 * Presenter for free-text doctor search: fetchItems turns a query into a DoctorsSearchRepository
 * request using flags from the base presenter, and showDoctorFromList opens an already loaded
 * result.
 */
package doctorsearch

import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import app.widgets.TypedItem
import chat2.DoctorsSearchRepository
import io.reactivex.Flowable
import me.ondoc.patient.data.models.vm.DoctorListViewModel
import search.SearchListContract
import search.SearchListPresenter

class DoctorSearchPresenter<View : DoctorSearchView>(
        val usecases: DoctorsSearchRepository,
        processor: SubscriptionManager
): SearchListPresenter<View>(processor), SearchListContract<View>, TaggedPresenter<View> {
    override fun fetchItems(query: String): Flowable<List<TypedItem>> {
        // Med-search mode takes the customization flag from jsonConfig, otherwise it is true;
        // sorted search asks for last_interaction_desc, otherwise the sort is null.
        return usecases.searchDoctorsByQuery(
                query = query,
                filterByCustomization = if (isMedSearch()) jsonConfig.isFilterByCustomizationInMedicalCard else true,
                isOnlyMy = isOnlyMy(),
                sortTypes = if (isSortedSearch()) listOf("last_interaction_desc") else null
        )
    }

    fun showDoctorFromList(doctorId: Long) {
        // Same lookup as the filter list: the first matching doctor row wins. Here avatarUrl may
        // go out as null, since DoctorSearchView accepts it.
        for (item in getItems()) {
            // doctor rows use view type 100
            if (item.viewType != 100) continue
            if (item.id != doctorId) continue
            val model = item as DoctorListViewModel
            view?.showDoctor(
                    doctor = doctorId to Triple(model.name, model.surname, model.patronymic),
                    address = Triple(model.primaryClinicLatitude, model.primaryClinicLongitude, model.primaryClinicAddress),
                    specializations = model.specializationsSearchModels,
                    avatarUrl = model.avatarUrl
            )
            break
        }
    }
}
