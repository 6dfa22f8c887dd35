package me.ondoc.data.models.response

import java.io.Serializable

/**
 * A speciality offered for appointments; -1 marks an id that has not been set.
 */
class AppointmentSpecializationResponseModel : Serializable {
    var id: Long = -1
    var name: String? = null
    var alias: String? = null
}
