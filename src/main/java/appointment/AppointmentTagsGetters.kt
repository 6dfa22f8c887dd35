/*
 * Gives each appointment tag of the booking args map a get call, so code reads a tag as
 * args.getX() instead of through its property. Each function returns the matching extension
 * property of the same HashMap, with that property's type and nullability.
 */
package appointment

import java.util.HashMap
import me.ondoc.data.models.MiniTicketModel
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.data.models.local.LocalClinicBranchModel

/* Reads a tag of AppointmentTags.kt in call form: args.getClinicId(). Names ending in 2 are the same reads. */

fun HashMap<String, Any>.getAppointmentBranches2(): List<LocalClinicBranchModel>? = appointmentBranches
/**
 * Returns what setAppointmentClinicTimeZone stores.
 */
fun HashMap<String, Any>.getAppointmentClinicTimeZone2(): TimeZoneOffsetModel? = appointmentClinicTimeZone
fun HashMap<String, Any>.getAppointmentFirstSubjectName(): String? = appointmentFirstSubjectName
fun HashMap<String, Any>.getAppointmentMaxPrice(): Int? = appointmentMaxPrice
fun HashMap<String, Any>.getAppointmentMinPrice(): Int? = appointmentMinPrice
fun HashMap<String, Any>.getAppointmentPaid(): Boolean? = appointmentPaid
fun HashMap<String, Any>.getAppointmentSecondSubjectName(): String? = appointmentSecondSubjectName
/**
 * Reads the same appointmentSecondSubjectName tag as getAppointmentSecondSubjectName above.
 */
fun HashMap<String, Any>.getAppointmentSecondSubjectName2(): String? = appointmentSecondSubjectName
fun HashMap<String, Any>.getAppointmentTicket(): MiniTicketModel? = appointmentTicket
/**
 * Same appointmentTicket read as getAppointmentTicket.
 */
fun HashMap<String, Any>.getAppointmentTicket2(): MiniTicketModel? = appointmentTicket
fun HashMap<String, Any>.getAppointmentType(): String? = appointmentType
/**
 * Same appointmentType read as getAppointmentType, which setAppointmentType writes.
 */
fun HashMap<String, Any>.getAppointmentType2(): String? = appointmentType
fun HashMap<String, Any>.getClinicId(): Long? = clinicId
/**
 * Also reflects setPolisOmsAvailable, which writes this same tag.
 */
fun HashMap<String, Any>.getClinicOmsAvailable(): Boolean? = clinicOmsAvailable
fun HashMap<String, Any>.getCurrency(): String? = currency
fun HashMap<String, Any>.getDoctorId(): Long? = doctorId
fun HashMap<String, Any>.getEventId(): Long? = eventId
/**
 * Returns what setSelectedTimeZone stores.
 */
fun HashMap<String, Any>.getSelectedTimeZone2(): TimeZoneOffsetModel? = selectedTimeZone
fun HashMap<String, Any>.getSource(): String? = source
fun HashMap<String, Any>.getSpecializationService(): List<Long>? = specializationService
