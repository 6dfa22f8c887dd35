/*
 * Presents a quick-appointment queue request as a countdown item whose state and target time are
 * recomputed from the current time on each read. The constructor parses createdAt and expiredAt
 * once and throws if either parse returns null. It also builds a placeholder doctor that carries
 * only the specialization name.
 */
package me.ondoc.patient.data.models.vm

import app.datetime.DateTimeHelper
import io.realm.RealmList
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.QuickAppointmentQueueModel
import me.ondoc.data.models.SpecializationModel
import me.ondoc.data.models.local.DoctorOnDutyQueueState
import org.joda.time.DateTime

class SelroTixQueueViewModel(model: QuickAppointmentQueueModel) : SelroTixCountdownViewModel {

    override val id = -1L
    override val viewType: Int = 8804
    override val miniDoctor: MiniDoctorViewModel = buildMiniDoctor(model)
    override val type: SelroTixAppointmentType = SelroTixAppointmentType.QUEUE
    override val consultationType = EventViewType.fromType(model.consultationType ?: "")
    override val createdAt: Long
    private val expiredAt: Long = DateTimeHelper.instance.parseIsoDateTime(model.expiredAt)!!.time

    /**
     * During the search phase, the countdown targets the end of the window at createdAt plus
     * 120000 ms; after that it targets expiredAt.
     */
    override val eventTime: Long
        get() = if (state == DoctorOnDutyQueueState.doctorSearch) createdAt + 120000L
        else expiredAt

    // The doctor search phase lasts two minutes after the request was created
    override val state: DoctorOnDutyQueueState
        get() {
            return when {
                // Expiry is checked first, so an expired request reports cantFindDoctor even while
                // still inside the search window.
                DateTime(expiredAt).isBeforeNow -> DoctorOnDutyQueueState.cantFindDoctor
                DateTime.now().isBefore(DateTime(createdAt).plus(120000)) -> DoctorOnDutyQueueState.doctorSearch
                else -> DoctorOnDutyQueueState.allDoctorsAreBusy
            }
        }

    val programId: Long
    val specialization: String

    init {
        createdAt = DateTimeHelper.instance.parseIsoDateTime(model.createdAt)!!.time
        programId = model.program?.id ?: -1L
        specialization = model.specialization?.alias ?: ""
    }

    private fun buildMiniDoctor(model: QuickAppointmentQueueModel): MiniDoctorViewModel {
        return MiniDoctorViewModel(DoctorModel().apply {
            specializations = RealmList(SpecializationModel().apply {
                name = model.specialization?.name ?: ""
            })
        })
    }
}
