package me.ondoc.data.models

/**
 * Body that adds or edits a medicine prescription: the medicament, who prescribed it and when,
 * and its intake course.
 */
data class MedicineRequestModel(
    val medicament: Long?,
    val medicamentName: String?,
    val madeAt: String?,
    val clinic: Long?,
    val clinicName: String?,
    val doctor: Long?,
    val doctorName: String?,
    val doctorSurname: String?,
    val doctorPatronymic: String?,
    val diagnosis: String?,
    val unit: String?,
    val type: String?,
    val hasRecipe: Boolean,
    val recommendations: String?,
    val course: CourseRequestModel?,
)
