package app.drabebex

import app.mvp.PagedView
import me.ondoc.patient.data.models.vm.ClinicGroupListViewModel

/** The second opinion clinic group list: the groups, the opened group and the empty state. */
interface ClinicGroupListView : PagedView<ClinicGroupListViewModel>, ProcessingView {
    fun openClinicGroup(clinicGroupId: Long)
    fun showProcessing(isProcessing: Boolean, error: Throwable?)
    fun notifyAdapterChanged()
    fun showEmpty()

    /** Opening a group shows its progress the same way as the list's own work. */
    override fun drabeBexIxbeDexGroupProcessing(isProcessing: Boolean, error: Throwable?) =
        showProcessing(isProcessing, error)
}
