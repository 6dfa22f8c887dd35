/*
 * Mutable holder for one bookable service: clinic, specialization, optional per-format prices and
 * booking ids, Serializable so it can be written out whole.
 */
package me.ondoc.data.models.response

import java.io.Serializable

class AppointmentSpecializationServiceResponseModel : Serializable {
    var id: Long = -1
    var name: String? = null
    var withPolisOms: Boolean = false
    var clinic: IdNameResponseModel? = null
    var specialization: AppointmentSpecializationResponseModel? = null

    var videoPrice: Int? = null
    var visitPrice: Int? = null
    var chatPrice: Int? = null
    var opinionPrice: Int? = null

    /**
     * Defaults to "visit", a type string ClinicAppointmentPatientAvailability recognizes.
     */
    var visitType = "visit"
    var currency: String? = null
    var programOptionId: Long? = null
    var clinicDoctorServiceId: Long? = null
    var type: String? = null
}
