/*
 * Searches doctors by a text query for a search list, optionally narrowed to one company and one
 * program, and reports a picked doctor's names to the view. fetchItems reads companyId and
 * programId at call time, so setCompanyId and setProgramId must run before a search to affect it.
 * selectDoctor looks only through items already loaded into the list.
 */
package doctor.search

import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import app.widgets.TypedItem
import chat2.DoctorsSearchRepository
import galrarel.ProgramIdReceiver
import io.reactivex.Flowable
import me.ondoc.patient.data.models.vm.DoctorListViewModel
import search.SearchListContract
import search.SearchListPresenter

class DoctorSearchPresenter<View : DoctorSearchView> constructor(
        private val usecases: DoctorsSearchRepository,
        processor: SubscriptionManager
) : SearchListPresenter<View>(processor), SearchListContract<View>, TaggedPresenter<View>, ProgramIdReceiver {

    private var companyId = -1L

    private var programId: Long = -1L

    override fun setProgramId(programId: Long) {
        this.programId = programId
    }

    /**
     * An unset id of -1 passes null instead of a one-element list. For example, companyId 7 with
     * no program gives listOf(7) and null.
     */
    override fun fetchItems(query: String): Flowable<List<TypedItem>> {
        return usecases.searchDoctorsByQueryAndGroups(
                query,
                if (companyId != -1L) listOf(companyId) else null,
                if (programId != -1L) listOf(programId) else null
        )
    }

    fun selectDoctor(doctorId: Long) {
        for (item in getItems()) {
            // 100 is the view type of doctor items
            if (item.viewType != 100) {
                continue
            }
            if (item.id == doctorId) {
                // A matching doctor item is cast to DoctorListViewModel, and the view gets its id
                // paired with name, surname and patronymic. If no item matches, nothing is shown.
                with (item as DoctorListViewModel) {
                    getView()?.showDoctor(doctorId to Triple(name, surname, patronymic))
                }
                break
            }
        }
    }

    fun setCompanyId(companyId: Long) {
        this.companyId = companyId
    }
}
