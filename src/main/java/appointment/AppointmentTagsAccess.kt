/*
 * Gives call-style getters and setters over an appointment flow's tag map, each a one-line
 * pass-through to the map's extension property of the same name, so every read or write goes
 * through that property and keeps whatever rules it has. The accessors exist both as top-level
 * functions and as members of AppointmentTags, and both forms reach the same properties, so a
 * value set through one form is read back through the other. Getters return the property's
 * nullable value and setters take a nullable one; nothing is cached here, so each call sees the
 * map as it is at that moment.
 */
package appointment

import java.util.HashMap
import me.ondoc.data.models.MiniTicketModel
import me.ondoc.data.models.TimeModel
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.data.models.local.LocalClinicBranchModel

/*
 * Read and write the tags of AppointmentTags.kt by call (getClinicId(args), setClinicId(args, id)).
 * The names ending in 2 are the same accessors under the second name some callers use.
 */

fun getAppointmentBranches(tags: HashMap<String, Any>): List<LocalClinicBranchModel>? = tags.appointmentBranches
fun getAppointmentBranches2(tags: HashMap<String, Any>): List<LocalClinicBranchModel>? = tags.appointmentBranches
/**
 * Reads appointmentClinicTimeZone; the selected time zone has its own getters and setters under
 * selectedTimeZone.
 */
fun getAppointmentClinicTimeZone2(tags: HashMap<String, Any>): TimeZoneOffsetModel? = tags.appointmentClinicTimeZone
/**
 * A nullable Boolean: callers get null apart from false and must pick how to treat it.
 */
fun getAppointmentRequiresPayment2(tags: HashMap<String, Any>): Boolean? = tags.appointmentRequiresPayment
fun getAppointmentTicket2(tags: HashMap<String, Any>): MiniTicketModel? = tags.appointmentTicket
fun getAppointmentType(tags: HashMap<String, Any>): String? = tags.appointmentType
fun getAppointmentType2(tags: HashMap<String, Any>): String? = tags.appointmentType
fun getClinicId(tags: HashMap<String, Any>): Long? = tags.clinicId
fun getClinicId2(tags: HashMap<String, Any>): Long? = tags.clinicId
fun getClinicOmsAvailable2(tags: HashMap<String, Any>): Boolean? = tags.clinicOmsAvailable
fun getDoctorId2(tags: HashMap<String, Any>): Long? = tags.doctorId
fun getExaminationAlias2(tags: HashMap<String, Any>): String? = tags.examinationAlias
fun getExaminationService2(tags: HashMap<String, Any>): List<Long>? = tags.examinationService
fun getSelectedTimeZone(tags: HashMap<String, Any>): TimeZoneOffsetModel? = tags.selectedTimeZone
/**
 * Despite the is-prefix it returns Boolean?, the same three-way value as the other flag getters.
 */
fun isNeedToShowTimeClinicFragment(tags: HashMap<String, Any>): Boolean? = tags.isNeedToShowTimeClinicFragment
fun getSpecializationAlias2(tags: HashMap<String, Any>): String? = tags.specializationAlias
fun getSpecializationService(tags: HashMap<String, Any>): List<Long>? = tags.specializationService
fun getSpecializationService2(tags: HashMap<String, Any>): List<Long>? = tags.specializationService
/**
 * Setters return nothing and make no copy: they assign through the property on the map the caller
 * passed, and accept null as well as a value.
 */
fun setAppointmentBranches(tags: HashMap<String, Any>, value: List<LocalClinicBranchModel>?) {
    tags.appointmentBranches = value
}
fun setAppointmentClinicTimeZone(tags: HashMap<String, Any>, value: TimeZoneOffsetModel?) {
    tags.appointmentClinicTimeZone = value
}
/**
 * Writes the same property as setAppointmentClinicTimeZone just above.
 */
fun setAppointmentClinicTimeZone2(tags: HashMap<String, Any>, value: TimeZoneOffsetModel?) {
    tags.appointmentClinicTimeZone = value
}
fun setAppointmentFirstSubjectName(tags: HashMap<String, Any>, value: String?) {
    tags.appointmentFirstSubjectName = value
}
fun setAppointmentPaid(tags: HashMap<String, Any>, value: Boolean?) {
    tags.appointmentPaid = value
}
fun setAppointmentRequiresPayment(tags: HashMap<String, Any>, value: Boolean?) {
    tags.appointmentRequiresPayment = value
}
fun setAppointmentSecondSubjectName(tags: HashMap<String, Any>, value: String?) {
    tags.appointmentSecondSubjectName = value
}
fun setAppointmentTicket(tags: HashMap<String, Any>, value: MiniTicketModel?) {
    tags.appointmentTicket = value
}
/**
 * The id set here is what both getClinicId forms return.
 */
fun setClinicId(tags: HashMap<String, Any>, value: Long?) {
    tags.clinicId = value
}
fun setDoctorId(tags: HashMap<String, Any>, value: Long?) {
    tags.doctorId = value
}
fun setEventId(tags: HashMap<String, Any>, value: Long?) {
    tags.eventId = value
}
/**
 * Writes examinationAlias, which getExaminationAlias2 reads back.
 */
fun setExaminationAlias(tags: HashMap<String, Any>, value: String?) {
    tags.examinationAlias = value
}
fun setExaminationService(tags: HashMap<String, Any>, value: List<Long>?) {
    tags.examinationService = value
}
/**
 * Its name differs from the property it writes: thereAreNoAvailableTickets, which
 * AppointmentTags.getThereAreNoAvailableTickets reads back.
 */
fun setNoAvailableTickets(tags: HashMap<String, Any>, value: Boolean?) {
    tags.thereAreNoAvailableTickets = value
}
fun setSpecializationAlias(tags: HashMap<String, Any>, value: String?) {
    tags.specializationAlias = value
}
fun setSpecializationService(tags: HashMap<String, Any>, value: List<Long>?) {
    tags.specializationService = value
}

object AppointmentTags {
    /**
     * Returns whatever the map's own buildDrabeBexTags extension returns for these tags; nothing
     * is added here.
     */
    fun buildDrabeBexTags(tags: HashMap<String, Any>): HashMap<String, Any> = tags.buildDrabeBexTags()
    fun getAppointmentBranches(tags: HashMap<String, Any>): List<LocalClinicBranchModel>? = tags.appointmentBranches
    fun getAppointmentBranches2(tags: HashMap<String, Any>): List<LocalClinicBranchModel>? = tags.appointmentBranches
    fun getAppointmentClinicTimeZone(tags: HashMap<String, Any>): TimeZoneOffsetModel? = tags.appointmentClinicTimeZone
    fun getAppointmentTicket(tags: HashMap<String, Any>): MiniTicketModel? = tags.appointmentTicket
    /**
     * Reads appointmentTime, which setAppointmentTime in this object writes.
     */
    fun getAppointmentTime2(tags: HashMap<String, Any>): TimeModel? = tags.appointmentTime
    fun getAppointmentType(tags: HashMap<String, Any>): String? = tags.appointmentType
    fun getAppointmentType2(tags: HashMap<String, Any>): String? = tags.appointmentType
    fun getClinicId(tags: HashMap<String, Any>): Long? = tags.clinicId
    fun getClinicId2(tags: HashMap<String, Any>): Long? = tags.clinicId
    fun getDoctorFullName(tags: HashMap<String, Any>): String? = tags.doctorFullName
    fun getDoctorId(tags: HashMap<String, Any>): Long? = tags.doctorId
    fun getDoctorId2(tags: HashMap<String, Any>): Long? = tags.doctorId
    fun getEventId2(tags: HashMap<String, Any>): Long? = tags.eventId
    fun getExaminationService(tags: HashMap<String, Any>): List<Long>? = tags.examinationService
    fun getExaminationService2(tags: HashMap<String, Any>): List<Long>? = tags.examinationService
    /**
     * Name of the schedule group tag; its value is read separately by getScheduleGroupTagValue2.
     */
    fun getScheduleGroupTagName(tags: HashMap<String, Any>): String? = tags.scheduleGroupTagName
    fun getScheduleGroupTagValue2(tags: HashMap<String, Any>): String? = tags.scheduleGroupTagValue
    fun getSelectedTimeZone(tags: HashMap<String, Any>): TimeZoneOffsetModel? = tags.selectedTimeZone
    fun getSelectedTimeZone2(tags: HashMap<String, Any>): TimeZoneOffsetModel? = tags.selectedTimeZone
    fun getSource2(tags: HashMap<String, Any>): String? = tags.source
    fun getSpecializationService(tags: HashMap<String, Any>): List<Long>? = tags.specializationService
    fun getSpecializationService2(tags: HashMap<String, Any>): List<Long>? = tags.specializationService
    /**
     * Reads the flag that the top-level setNoAvailableTickets writes.
     */
    fun getThereAreNoAvailableTickets(tags: HashMap<String, Any>): Boolean? = tags.thereAreNoAvailableTickets
    fun setAppointmentBranches(tags: HashMap<String, Any>, value: List<LocalClinicBranchModel>?) {
        tags.appointmentBranches = value
    }
    fun setAppointmentClinicTimeZone(tags: HashMap<String, Any>, value: TimeZoneOffsetModel?) {
        tags.appointmentClinicTimeZone = value
    }
    fun setAppointmentFirstSubjectName(tags: HashMap<String, Any>, value: String?) {
        tags.appointmentFirstSubjectName = value
    }
    fun setAppointmentTicket(tags: HashMap<String, Any>, value: MiniTicketModel?) {
        tags.appointmentTicket = value
    }
    fun setAppointmentTime(tags: HashMap<String, Any>, value: TimeModel?) {
        tags.appointmentTime = value
    }
    /**
     * Only this object can write appointmentType here; the top-level functions offer getters for
     * it alone.
     */
    fun setAppointmentType(tags: HashMap<String, Any>, value: String?) {
        tags.appointmentType = value
    }
    fun setClinicId(tags: HashMap<String, Any>, value: Long?) {
        tags.clinicId = value
    }
    /**
     * Writes clinicOmsAvailable, which the top-level getClinicOmsAvailable2 reads back.
     */
    fun setClinicOmsAvailable(tags: HashMap<String, Any>, value: Boolean?) {
        tags.clinicOmsAvailable = value
    }
    fun setDoctorId(tags: HashMap<String, Any>, value: Long?) {
        tags.doctorId = value
    }
    fun setExaminationAlias(tags: HashMap<String, Any>, value: String?) {
        tags.examinationAlias = value
    }
    fun setExaminationService(tags: HashMap<String, Any>, value: List<Long>?) {
        tags.examinationService = value
    }
    fun setScheduleGroupTagName(tags: HashMap<String, Any>, value: String?) {
        tags.scheduleGroupTagName = value
    }
    fun setSelectedTimeZone(tags: HashMap<String, Any>, value: TimeZoneOffsetModel?) {
        // The zone set here is what both getSelectedTimeZone forms return.
        tags.selectedTimeZone = value
    }
    /**
     * Writes source, read back through getSource2.
     */
    fun setSource(tags: HashMap<String, Any>, value: String?) {
        tags.source = value
    }
    fun setSpecializationAlias(tags: HashMap<String, Any>, value: String?) {
        tags.specializationAlias = value
    }
    fun setSpecializationService(tags: HashMap<String, Any>, value: List<Long>?) {
        // Writes specializationService, the list of ids that every getSpecializationService form
        // returns.
        tags.specializationService = value
    }
}
