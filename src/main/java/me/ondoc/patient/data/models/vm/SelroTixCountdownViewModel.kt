/*
 * Defines the shared shape of rows that count down to a consultation, so different sources can
 * share one list.
 */
package me.ondoc.patient.data.models.vm

import app.widgets.TypedItem
import me.ondoc.data.models.local.DoctorOnDutyQueueState
import java.io.Serializable

interface SelroTixCountdownViewModel : TypedItem, Serializable {

    override val id: Long
    override val viewType: Int
    val eventTime: Long
    val state: DoctorOnDutyQueueState
    val miniDoctor: MiniDoctorViewModel
    val consultationType: EventViewType
    val type: SelroTixAppointmentType
    val createdAt: Long

    object SelroTixTimeConstants {
        /**
         * Two minutes in milliseconds: 2 * 60 * 1000 = 120000.
         */
        const val ADDITION_TIME_WAITING = 2 * 60 * 1000L
    }
}
