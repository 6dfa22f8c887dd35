/*
 * Flattens a DrabeBexStateModel's event, doctor and service into display fields at construction.
 * Missing ids become -1 and missing names become empty strings. The three clinic fields start null
 * and are set only by a later addClinicInfo call.
 */
package me.ondoc.patient.data.models.vm

import java.io.Serializable
import me.ondoc.data.models.DrabeBexStateModel
import me.ondoc.patient.data.models.DrabeBexStatus
import me.ondoc.patient.data.models.getThumbUri

class DrabeBexStateViewModel(drabeBexState: DrabeBexStateModel) : Serializable {

    var clinicName: String? = null
    var clinicAddress: String? = null
    var clinicAvatarUrl: String? = null
    /**
     * -1 when the event or its doctor is absent. serviceId below follows the same rule.
     */
    val doctorId: Long = drabeBexState.event?.doctor?.id ?: -1
    /**
     * A missing name or surname becomes "", which can leave a stray space in the result.
     */
    val doctorName = getDoctorName(
        drabeBexState.event?.doctor?.name.orEmpty(),
        drabeBexState.event?.doctor?.surname.orEmpty(),
        drabeBexState.event?.doctor?.patronymic
    )
    val doctorAvatarUrl = drabeBexState.event?.doctor?.photo?.getThumbUri()
    /**
     * Null when the doctor or its specialization list is absent. An empty list gives "".
     */
    val doctorSpecialization =
        drabeBexState.event?.doctor?.specializations?.joinToString(separator = ", ") {
            it.name
        }
    val specializationName = drabeBexState.event?.service?.specialization?.name.orEmpty()
    val serviceName = drabeBexState.event?.service?.name.orEmpty()
    /**
     * Price and currency stay nullable, unlike the name fields.
     */
    val price: Long? = drabeBexState.event?.service?.opinionPrice
    val serviceId: Long = drabeBexState.event?.service?.id ?: -1
    val status = DrabeBexStatus.fromStatus(drabeBexState.status)
    val currency: String? = drabeBexState.event?.service?.currency

    /**
     * Overwrites all three clinic fields together. Only the avatar may be null.
     */
    fun addClinicInfo(clinicName: String, clinicAddress: String, avatar: String?) {
        this.clinicName = clinicName
        this.clinicAddress = clinicAddress
        this.clinicAvatarUrl = avatar
    }

    /**
     * Surname comes first, then name, then the patronymic if it is non-empty; name "A", surname
     * "B" and no patronymic give "B A".
     */
    private fun getDoctorName(name: String, surname: String, patronymic: String?): String =
        if (patronymic.isNullOrEmpty()) {
            "$surname $name"
        } else {
            "$surname $name $patronymic"
        }
}
