/*
 * Holds a patient's name, gender and birthday, with only name and surname required.
 */
package patient

import me.ondoc.data.models.HumanGender as Gender
import java.time.LocalDate

data class PatientVerification(
    val name: String,
    val surname: String,
    val patronymic: String?,
    val patientGender: Gender?,
    val birthday: LocalDate?,
)
