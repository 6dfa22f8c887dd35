/*
 * Stores appointment booking parameters as typed extension properties on a shared String-to-Any
 * map. Each property is backed by a TagDelegate, which keys its entry by the property's name.
 * Readiness checks report whether enough entries are present to request a given kind of ticket. A
 * builder copies the clinic and doctor ids into a new map under second-opinion keys. Callers set
 * the properties first, then run the checks or the builder. Because keys come from property names,
 * renaming a property changes where its value is stored.
 */
package appointment

import java.util.HashMap
import me.ondoc.data.models.MiniTicketModel
import me.ondoc.data.models.TimeModel
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.data.models.local.LocalClinicBranchModel

/**
 * Each property reads and writes the map directly, and assigning null deletes the entry. The
 * delegate's cast is unchecked, so a value of the wrong type fails only where the caller uses it.
 */
var HashMap<String, Any>.clinicId: Long? by createTagDelegate<Long>()
var HashMap<String, Any>.doctorId: Long? by createTagDelegate<Long>()
var HashMap<String, Any>.doctorFullName: String? by createTagDelegate<String>()
var HashMap<String, Any>.appointmentType: String? by createTagDelegate<String>()
var HashMap<String, Any>.specializationAlias: String? by createTagDelegate<String>()
var HashMap<String, Any>.specializationService: List<Long>? by createTagDelegate<List<Long>>()
var HashMap<String, Any>.examinationAlias: String? by createTagDelegate<String>()
var HashMap<String, Any>.examinationService: List<Long>? by createTagDelegate<List<Long>>()
var HashMap<String, Any>.appointmentRequiresPayment: Boolean? by createTagDelegate<Boolean>()
var HashMap<String, Any>.appointmentPaid: Boolean? by createTagDelegate<Boolean>()
var HashMap<String, Any>.eventId: Long? by createTagDelegate<Long>()
var HashMap<String, Any>.appointmentFirstSubjectName: String? by createTagDelegate<String>()
var HashMap<String, Any>.appointmentSecondSubjectName: String? by createTagDelegate<String>()
var HashMap<String, Any>.clinicOmsAvailable: Boolean? by createTagDelegate<Boolean>()
var HashMap<String, Any>.appointmentMinPrice: Int? by createTagDelegate<Int>()
var HashMap<String, Any>.currency: String? by createTagDelegate<String>()
var HashMap<String, Any>.appointmentMaxPrice: Int? by createTagDelegate<Int>()
var HashMap<String, Any>.appointmentTime: TimeModel? by createTagDelegate<TimeModel>()
var HashMap<String, Any>.appointmentTicket: MiniTicketModel? by createTagDelegate<MiniTicketModel>()
var HashMap<String, Any>.appointmentClinicTimeZone: TimeZoneOffsetModel? by createTagDelegate<TimeZoneOffsetModel>()
var HashMap<String, Any>.selectedTimeZone: TimeZoneOffsetModel? by createTagDelegate<TimeZoneOffsetModel>()
var HashMap<String, Any>.appointmentBranches: List<LocalClinicBranchModel>? by createTagDelegate<List<LocalClinicBranchModel>>()
var HashMap<String, Any>.isNeedToShowTimeClinicFragment: Boolean? by createTagDelegate<Boolean>()
var HashMap<String, Any>.source: String? by createTagDelegate<String>()
var HashMap<String, Any>.scheduleGroupTagName: String? by createTagDelegate<String>()
var HashMap<String, Any>.scheduleGroupTagValue: String? by createTagDelegate<String>()
var HashMap<String, Any>.thereAreNoAvailableTickets: Boolean? by createTagDelegate<Boolean>()

/**
 * True only when clinic, appointment type and examination services are all set; an empty service
 * list still counts as set.
 */
fun HashMap<String, Any>.canGetClinicExaminationTicket(): Boolean {
    return clinicId != null && appointmentType != null && examinationService != null
}

fun HashMap<String, Any>.canGetClinicSpecialisationTicket(): Boolean {
    return clinicId != null && appointmentType != null
           && specializationService != null
}

/**
 * Same conditions as the specialisation check, plus a doctor id.
 */
fun HashMap<String, Any>.canGetDoctorTicket(): Boolean {
    return doctorId != null && clinicId != null && appointmentType != null
           && specializationService != null
}

/**
 * A new delegate is made for each property; it holds no state, so the stored key depends only on
 * the property name.
 */
fun <T> createTagDelegate() = TagDelegate<T>()


// Copies the clinic and doctor ids for the second opinion flow, skipping missing ones and -1.
fun HashMap<String, Any>.buildDrabeBexTags(): HashMap<String, Any> {
    val seconsTags = hashMapOf<String, Any>()

    // Null and -1 both count as absent: clinicId 42 is copied, while -1 is skipped. The same check
    // is also applied to the doctor id.
    val isValidClinicId: (anyId: Number?) -> Boolean =
            { it?.toLong()?.takeIf { it != -1L } != null }

    val firstClinicId: Number? = clinicId
    // The !! cannot throw because the check has already rejected null.
    if (isValidClinicId(firstClinicId)) seconsTags["second_opinion_flow_tag::first_clinic_id"] =
            firstClinicId!!.toLong()

    // The local copy shadows the property, so the check and the later read use the same value.
    val doctorId: Number? = this.doctorId
    if (isValidClinicId(doctorId)) seconsTags["second_opinion_flow_tag::doctor_id"] =
            doctorId!!.toLong()

    return seconsTags
}
