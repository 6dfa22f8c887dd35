package app.model2

import app.clinic.CityModel2
import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName

/**
 * Every field but id is nullable, so callers must handle null for each. SerializedName gives the wire
 * key, so renaming a property keeps its key. phone is a Long, so a leading zero or plus sign
 * cannot be kept.
 */
data class PatientModel(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("surname") val surname: String?,
    @SerializedName("patronymic") val patronymic: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("isEmailVerified") val isEmailVerified: Boolean?,
    @SerializedName("phone") val phone: Long?,
    @SerializedName("isPhoneVerified") val isPhoneVerified: Boolean?,
    @SerializedName("city") val city: CityModel2?,
    @SerializedName("sex") val sex: Int?,
    @SerializedName("barCode") val barCode: String?,
    @SerializedName("photo") val photo: FileModel2?,
    @SerializedName("bloodType") val bloodType: Int?,
    @SerializedName("rhFactor") val rhFactor: Int?,
    @SerializedName("birthday") val birthday: String?,
    @SerializedName("healthStatus") val healthStatus: Int?,
    @SerializedName("omsName") val omsName: String?,
    @SerializedName("omsNumber") val omsNumber: String?,
    @SerializedName("taxIdentificationNumber") val taxIdentificationNumber: String?,
    @SerializedName("frozen") val frozen: Boolean?,
    @SerializedName("freezeAfterMonths") val freezeAfterMonths: Int?,
    @SerializedName("dmsName") val dmsName: String?,
    @SerializedName("dmsNumber") val dmsNumber: String?,
    @SerializedName("isShowNewFeaturesSubscriptionPopup") val isShowNewFeaturesSubscriptionPopup: Boolean?,
    @SerializedName("isForcedPasswordChange") val isForcedPasswordChange: Boolean?,
    @SerializedName("isProfileVerifiedByPatient") val isProfileVerifiedByPatient: Boolean?,
    @SerializedName("twoFactorAuth") val twoFactorAuth: Boolean?,
)

typealias PatientModel2 = PatientModel
