/*
 * Adapts a booked EventModel to the countdown row contract. The doctor, consultation type and
 * start string are captured at construction. eventTime and state are recomputed on every read
 * against the current clock.
 */
package me.ondoc.patient.data.models.vm

import io.realm.RealmList
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.EventModel
import me.ondoc.data.models.SpecializationModel
import me.ondoc.data.models.local.DoctorOnDutyQueueState
import app.datetime.DateTimeHelper
import java.util.Date

class SelroTixEventViewModel(
    model: EventModel
) : SelroTixCountdownViewModel {

    override val id: Long = model.id
    override val viewType: Int = 8804
    /**
     * A missing doctor becomes a blank DoctorModel and a missing specialization name an empty
     * string, so a doctor row is always built.
     */
    override val miniDoctor = getMiniDoctor(
        doctorModel = model.doctor ?: DoctorModel(),
        specializationName = model.service?.specialization?.name ?: ""
    )

    override val consultationType: EventViewType = EventViewType.fromType(model.type)
    override val type: SelroTixAppointmentType = SelroTixAppointmentType.EVENT
    /**
     * Holds construction time, not a value from the model.
     */
    override var createdAt: Long = System.currentTimeMillis()
    private val startDate = model.startDate

    override val eventTime: Long
        get() {
            // If parsing gives null, the current time is used as the start.
            val date = DateTimeHelper.parseIsoDateTime(startDate) ?: Date()
            return date.time
        }

    override val state: DoctorOnDutyQueueState get() {
        // Strictly before the start means the consultation will start. At or after it, the
        // consultation has started.
        return if (System.currentTimeMillis() < eventTime) DoctorOnDutyQueueState.consultationWillStart
        else DoctorOnDutyQueueState.consultationStarted
    }

    // The doctor is shown with the single specialization of the booked service.
    private fun getMiniDoctor(doctorModel: DoctorModel, specializationName: String): MiniDoctorViewModel {
        val specializations = RealmList<SpecializationModel>().apply {
            val model = SpecializationModel()
            model.name = specializationName
            add(model)
        }
        // Overwrites the specializations of the passed model, which is the event's own doctor
        // object when one exists.
        doctorModel.specializations = specializations
        return MiniDoctorViewModel(doctorModel)
    }
}
