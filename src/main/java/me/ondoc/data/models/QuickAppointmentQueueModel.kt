/*
 * Plain holder for a quick-appointment queue entry; isValid needs both an expiry time and a
 * consultation type.
 */
package me.ondoc.data.models

class QuickAppointmentQueueModel {

    var consultationType: String? = null

    var program: ProgramModel? = null

    var specialization: SpecializationModel? = null

    var createdAt: String? = null

    var expiredAt: String? = null

    val isValid: Boolean
        get() = expiredAt != null && consultationType != null
}
