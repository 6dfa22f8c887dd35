/*
 * Carries a treatment plan's fields for a request, with linked clinics, doctors, specializations
 * and files given as numeric ids rather than models, and every field optional.
 */
package me.ondoc.data.models

class TreatmentPlanRequestModel(
    var type: String? = null,
    var name: String? = null,
    var specialization: Long? = null,
    var medicalDirection: Long? = null,
    var about: String? = null,
    var diagnosis: String? = null,
    var purpose: String? = null,
    var recommendations: String? = null,
    var expiredAt: String? = null,
    var issuerClinic: Long? = null,
    var issuerDoctor: Long? = null,
    var clinic: Long? = null,
    var doctor: Long? = null,
    val files: List<Long>? = null,
)
