/*
 * Lists one clinic's branches from the local Realm for a view set to multiple selection. The view
 * gets its selection mode on bind, and viewIsReady loads every branch at once with no further
 * pages. The clinic id must be set before viewIsReady, because it starts at -1.
 */
package app.appointment.presenter

import app.datetime.TimeZoneOffsets
import io.realm.b
import me.ondoc.data.models.ClinicBranchModel
import me.ondoc.data.models.TimeAffiliationType
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.data.models.local.LocalClinicBranchModel
import app.mvp.PresenterExtensions
import app.rx.SubscriptionManager
import app.widgets.SelectionMode

class ClinicBranchListPresenter<View : ClinicBranchView>(
    processor: SubscriptionManager
) : PresenterExtensions<View>(processor), ClinicBranchContract<View> {

    /**
     * Fixed at MULTIPLE, and bind hands it to the view.
     */
    private val selectionMode: SelectionMode = SelectionMode.MULTIPLE

    private var clinicId = -1L

    private val realm by b()

    /**
     * A branch with no city is grouped under 0. An empty list gives zero groups, so the result is
     * false.
     */
    override fun hasSingleCity(branches: List<LocalClinicBranchModel>) =
        branches.groupBy { it.cityId ?: 0 }.size == 1

    override fun bind(view: View) {
        super.bind(view)
        this.view?.setSelectionMode(getSelectionMode())
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun getSelectionMode() = selectionMode

    /**
     * The list is read from Realm and turned into local models; withOffset is ignored.
     */
    override fun loadData(withOffset: Boolean) {
        val items = ClinicBranchModel.getAllByClinicId(realm, clinicId).map {
            LocalClinicBranchModel.from(it)
        }
        view?.setItems(items)
    }

    override fun setClinicId(clinicId: Long) {
        this.clinicId = clinicId
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        view?.setHasMore(false)
        loadData(false)
    }

    // The branches' own time zone when they all share one offset, else the current offset
    override fun resolveTimeZone(branches: List<LocalClinicBranchModel>) =
        if (branches.groupBy { it.tzOffset ?: 0 }.size == 1) TimeZoneOffsetModel(
            branches[0].tzOffset ?: 0.0,
            branches[0].tzName ?: "",
            TimeAffiliationType.CLINICS
        ) else TimeZoneOffsets.currentOffset()

}
