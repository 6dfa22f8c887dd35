/*
 * Gives each appointment tag of the booking args map a set call, so a value is stored as
 * args.setX(value). Each function assigns its argument to the matching extension property of the
 * same HashMap. Most pair with a getter in AppointmentTagsGetters.kt, and setClinicOmsAvailable
 * and setPolisOmsAvailable land in the same tag.
 */
package appointment

import java.util.HashMap
import me.ondoc.data.models.MiniTicketModel
import me.ondoc.data.models.TimeModel
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.data.models.local.LocalClinicBranchModel

/* Writes a tag of AppointmentTags.kt in call form: args.setClinicId(id). */

fun HashMap<String, Any>.setAppointmentClinicTimeZone(value: TimeZoneOffsetModel?) {
    // Read back by getAppointmentClinicTimeZone2.
    appointmentClinicTimeZone = value
}
fun HashMap<String, Any>.setAppointmentFirstSubjectName(value: String?) {
    appointmentFirstSubjectName = value
}
fun HashMap<String, Any>.setAppointmentMaxPrice(value: Int?) {
    appointmentMaxPrice = value
}
fun HashMap<String, Any>.setAppointmentMinPrice(value: Int?) {
    appointmentMinPrice = value
}
fun HashMap<String, Any>.setAppointmentSecondSubjectName(value: String?) {
    appointmentSecondSubjectName = value
}
fun HashMap<String, Any>.setAppointmentTime(value: TimeModel?) {
    appointmentTime = value
}
fun HashMap<String, Any>.setClinicId(value: Long?) {
    clinicId = value
}
fun HashMap<String, Any>.setClinicOmsAvailable(value: Boolean?) {
    clinicOmsAvailable = value
}
fun HashMap<String, Any>.setCurrency(value: String?) {
    currency = value
}
fun HashMap<String, Any>.setExaminationAlias(value: String?) {
    examinationAlias = value
}
fun HashMap<String, Any>.setExaminationService(value: List<Long>?) {
    // Holds service ids as a list of Long, like specializationService.
    examinationService = value
}
fun HashMap<String, Any>.setSelectedTimeZone(value: TimeZoneOffsetModel?) {
    // Read back by getSelectedTimeZone2.
    selectedTimeZone = value
}
fun HashMap<String, Any>.setSpecializationAlias(value: String?) {
    specializationAlias = value
}
fun HashMap<String, Any>.setSpecializationService(value: List<Long>?) {
    specializationService = value
}
fun HashMap<String, Any>.setAppointmentType(value: String?) {
    appointmentType = value
}
fun HashMap<String, Any>.setPolisOmsAvailable(value: Boolean?) {
    // Writes clinicOmsAvailable, the tag setClinicOmsAvailable also writes, so whichever runs last
    // decides what getClinicOmsAvailable returns.
    clinicOmsAvailable = value
}
