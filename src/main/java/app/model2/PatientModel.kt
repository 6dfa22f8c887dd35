package app.model2

import app.clinic.CityModel2
import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Every field but id is nullable, so callers must handle null for each. ApiField gives the wire
 * key, so renaming a property keeps its key. phone is a Long, so a leading zero or plus sign
 * cannot be kept.
 */
data class PatientModel(
    @ApiField("id") val id: Long,
    @ApiField("name") val name: String?,
    @ApiField("surname") val surname: String?,
    @ApiField("patronymic") val patronymic: String?,
    @ApiField("email") val email: String?,
    @ApiField("isEmailVerified") val isEmailVerified: Boolean?,
    @ApiField("phone") val phone: Long?,
    @ApiField("isPhoneVerified") val isPhoneVerified: Boolean?,
    @ApiField("city") val city: CityModel2?,
    @ApiField("sex") val sex: Int?,
    @ApiField("barCode") val barCode: String?,
    @ApiField("photo") val photo: FileModel2?,
    @ApiField("bloodType") val bloodType: Int?,
    @ApiField("rhFactor") val rhFactor: Int?,
    @ApiField("birthday") val birthday: String?,
    @ApiField("healthStatus") val healthStatus: Int?,
    @ApiField("omsName") val omsName: String?,
    @ApiField("omsNumber") val omsNumber: String?,
    @ApiField("taxIdentificationNumber") val taxIdentificationNumber: String?,
    @ApiField("frozen") val frozen: Boolean?,
    @ApiField("freezeAfterMonths") val freezeAfterMonths: Int?,
    @ApiField("dmsName") val dmsName: String?,
    @ApiField("dmsNumber") val dmsNumber: String?,
    @ApiField("isShowNewFeaturesSubscriptionPopup") val isShowNewFeaturesSubscriptionPopup: Boolean?,
    @ApiField("isForcedPasswordChange") val isForcedPasswordChange: Boolean?,
    @ApiField("isProfileVerifiedByPatient") val isProfileVerifiedByPatient: Boolean?,
    @ApiField("twoFactorAuth") val twoFactorAuth: Boolean?,
)

typealias PatientModel2 = PatientModel
