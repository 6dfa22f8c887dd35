/*
 * Builds a list row for an on-duty doctor entry from a program id and its specializations.
 */
package me.ondoc.patient.data.models.vm

import app.widgets.TypedItem
import me.ondoc.data.models.SpecializationSelroTixModel
import java.io.Serializable

class DoctorOnDutyViewModel(
    id: Long,
    specializations: List<SpecializationSelroTixModel>
) : TypedItem, Serializable {

    /**
     * Row identity comes from the first specialization, or -1 when the list is empty. The id
     * parameter becomes programId instead.
     */
    override val id: Long = specializations.firstOrNull()?.id ?: -1L
    override val viewType: Int = 8802
    val programId: Long = id
    val isManyOptions: Boolean = specializations.size > 1
    val name: String = specializations.firstOrNull()?.specialization?.name ?: ""

}
