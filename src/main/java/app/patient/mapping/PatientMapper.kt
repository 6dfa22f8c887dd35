/*
 * PatientMapper turns the backend patient response into two shapes: a mutable PatientModel filled
 * field by field, and the domain Patient. It also turns a stored PatientModel back into a domain
 * Patient, and converts sex codes to and from Gender. Both domain paths parse the birthday as an
 * ISO date and map sex through toSexModel, so only codes 0 and 1 give a gender. The object holds
 * no state, so calls can come in any order.
 */
package app.patient.mapping

import app.clinic.CityModel2 as City
import app.cache.FileMapper
import me.ondoc.data.models.HumanGender as Gender
import app.model2.PatientModel as PatientResponse
import me.ondoc.data.models.CityModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.FileModelInfo
import me.ondoc.data.models.PatientModel
import patient.Patient
import java.time.LocalDate
import java.time.format.DateTimeFormatter

object PatientMapper {
    fun toPatientModel(patient: PatientResponse): PatientModel = buildPatientModel(patient)

    // Gender to the backend's numeric sex code
    fun toSexCode(gender: Gender?): Int? = when (gender) {
        Gender.Female -> 0
        Gender.Male -> 1
        else -> null
    }

    fun toDomainPatient(patient: PatientResponse): Patient = buildDomainPatient(patient)

    private fun buildPatientModel(patient: PatientResponse): PatientModel =
        PatientModel().apply {
            id = patient.id
            email = patient.email
            phone = patient.phone
            name = patient.name
            surname = patient.surname
            patronymic = patient.patronymic
            // A photo is copied into a new FileModel, and originalFileInfo is copied only when
            // present. Only its width and height are carried over, and a null photo stays null.
            photo = patient.photo?.let { FileModel().apply { id = it.id; original = it.original; thumb = it.thumb; type = it.type; userFileName = it.userFileName; previewName = it.previewName; originalFileInfo = it.originalFileInfo?.let { info -> FileModelInfo().apply { width = info.width; height = info.height } } } }
            sex = patient.sex
            barCode = patient.barCode
            city = patient.city?.let { CityModel().apply { id = it.id; name = it.name; subwaysCount = it.subwaysCount; tzOffset = it.tzOffset; tzName = it.tzName } }
            twoFactorAuth = patient.twoFactorAuth
            isEmailVerified = patient.isEmailVerified
            isPhoneVerified = patient.isPhoneVerified
            isForcedPasswordChange = patient.isForcedPasswordChange
            isProfileVerifiedByPatient = patient.isProfileVerifiedByPatient
            // A missing subscription-popup flag defaults to true, so the popup is shown unless the
            // backend says otherwise.
            isShowNewFeaturesSubscriptionPopup = patient.isShowNewFeaturesSubscriptionPopup ?: true
            birthday = patient.birthday
            healthStatus = patient.healthStatus
            bloodType = patient.bloodType
            rhFactor = patient.rhFactor
            dmsName = patient.dmsName
            dmsNumber = patient.dmsNumber
            omsName = patient.omsName
            omsNumber = patient.omsNumber
            taxIdentificationNumber = patient.taxIdentificationNumber
            // A missing frozen flag defaults to false, while freezeAfterMonths is passed through
            // as it is, nulls included.
            frozen = patient.frozen ?: false
            freezeAfterMonths = patient.freezeAfterMonths
        }

    /**
     * City and photo are passed straight from the response, while patientModelToDomain rebuilds
     * them. The birthday must be an ISO date: "1990-05-17" parses, but "17.05.1990" makes
     * LocalDate.parse throw DateTimeParseException out of this call.
     */
    private fun buildDomainPatient(patient: PatientResponse): Patient =
        Patient(
            id = patient.id,
            email = patient.email,
            phone = patient.phone?.toString(),
            name = patient.name,
            surname = patient.surname,
            patronymic = patient.patronymic,
            gender = patient.sex?.let { toSexModel(it) },
            birthday = patient.birthday?.let { birthday -> LocalDate.parse(birthday, DateTimeFormatter.ISO_DATE) },
            isEmailVerified = patient.isEmailVerified,
            isPhoneVerified = patient.isPhoneVerified,
            cityModel = patient.city,
            photo = patient.photo,
            isForcedPasswordChange = patient.isForcedPasswordChange ?: false
        )

    // Backend's numeric sex code to gender; unknown codes give null
    fun toSexModel(sex: Int?): Gender? = when (sex) {
        0 -> Gender.Female
        1 -> Gender.Male
        else -> null
    }

    fun patientModelToDomain(patient: PatientModel): Patient =
        Patient(
            id = patient.id,
            email = patient.email,
            phone = patient.phone?.toString(),
            name = patient.name,
            surname = patient.surname,
            patronymic = patient.patronymic,
            gender = patient.sex?.let { toSexModel(it) },
            birthday = patient.birthday?.let { b -> LocalDate.parse(b, DateTimeFormatter.ISO_DATE) },
            isEmailVerified = patient.isEmailVerified,
            isPhoneVerified = patient.isPhoneVerified,
            cityModel = patient.city?.let {
                // Arguments are passed by name, so their order here does not have to match the
                // order of City's constructor.
                City(
                    id = it.id,
                    name = it.name,
                    tzOffset = it.tzOffset,
                    subwaysCount = it.subwaysCount,
                    tzName = it.tzName
                )
            },
            photo = patient.photo?.let { FileMapper.toDomainFile(it) },
            isForcedPasswordChange = patient.isForcedPasswordChange ?: false
        )
}
