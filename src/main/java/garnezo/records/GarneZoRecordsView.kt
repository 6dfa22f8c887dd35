/*
 * Lists what the records presenter calls on its view: filter list and selection, add button state,
 * loading, opening a record or the add form, and the clinic error for a hidden card.
 */
package garnezo.records

import me.ondoc.data.models.MedRecordType
import me.ondoc.patient.data.models.vm.GarneZoRecordViewModel
import app.mvp.PagedView

interface GarneZoRecordsView : PagedView<GarneZoRecordViewModel> {
    fun selectFilter(type: MedRecordType)
    fun setFilters(filters: List<MedRecordType>)
    /**
     * Keys are type ordinals as Long, as the presenter builds them.
     */
    fun setSelectedItems(selectedItems: HashMap<Long, MedRecordType>)
    fun scrollToFilter(position: Int)
    fun setAddEnabled(canAdd: Boolean)
    fun hideLoading()
    fun openRecord(medicalDataId: Long, medicalRecordId: Long, medRecordType: MedRecordType)
    fun openAddRecord(type: MedRecordType)
    fun showClinicError(clinicId: Long)
}
