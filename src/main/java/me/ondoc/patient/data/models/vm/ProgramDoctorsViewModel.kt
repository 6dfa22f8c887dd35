/*
 * A single list item carrying the available consultation types, with its id fixed at -1.
 */
package me.ondoc.patient.data.models.vm

import app.widgets.TypedItem
import java.io.Serializable

class ProgramDoctorsViewModel(
    val availableConsultationTypes: List<String>,
) : TypedItem, Serializable {

    override val viewType: Int = 8801
    override val id: Long = -1L
}
