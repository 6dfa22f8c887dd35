/*
 * Holds one person's profile as read from or written to JSON. Each constructor property is bound
 * to its wire key by the Gson @SerializedName annotation, so renaming a Kotlin property leaves the
 * JSON format unchanged. The nested photo and city objects decode into FileModel2 and CityModel2,
 * and sex decodes into HumanGender.
 */
package app.models

import app.clinic.CityModel2
import app.clinic.FileModel2
import me.ondoc.data.models.HumanGender
import com.google.gson.annotations.SerializedName

/**
 * Only id and the seven Boolean flags are non-nullable, and every other field may be null when the
 * JSON omits or nulls it. The class has no no-argument constructor, so Gson by default creates it
 * without running the constructor. A missing Boolean key then reads as false and a missing id
 * reads as 0, instead of failing.
 */
data class ProfileModel(
        @SerializedName("phone") val phone: Long?,
        @SerializedName("isFrozen") val isFrozen: Boolean,
        @SerializedName("id") val id: Long,
        @SerializedName("email") val email: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("surname") val surname: String?,
        @SerializedName("patronymic") val patronymic: String?,
        @SerializedName("sex") val sex: HumanGender?,
        @SerializedName("photo") val photo: FileModel2?,
        @SerializedName("birthday") val birthday: String?,
        @SerializedName("isActivated") val isActivated: Boolean,
        @SerializedName("twoFactorAuth") val twoFactorAuth: Boolean,
        @SerializedName("bloodType") val bloodType: Int?,
        @SerializedName("city") val city: CityModel2?,
        @SerializedName("dmsName") val dmsName: String?,
        @SerializedName("dmsNumber") val dmsNumber: String?,
        @SerializedName("taxIdentificationNumber") val taxIdentificationNumber: String?,
        @SerializedName("forcedPasswordChangeSource") val forcedPasswordChangeSource: String?,
        @SerializedName("isEmailVerified") val isEmailVerified: Boolean,
        @SerializedName("isFirstLoginWithPassword") val isFirstLoginWithPassword: Boolean,
        @SerializedName("isForcedPasswordChange") val isForcedPasswordChange: Boolean,
        @SerializedName("isPhoneVerified") val isPhoneVerified: Boolean,
        @SerializedName("isShowNewFeaturesSubscriptionPopup") val isShowNewFeaturesSubscriptionPopup: Boolean,
        @SerializedName("omsName") val omsName: String?,
        @SerializedName("omsNumber") val omsNumber: String?,
        @SerializedName("rhFactor") val rhFactor: Int?,
        @SerializedName("tzName") val tzName: String?,
        @SerializedName("freezeAfterMonths") val freezeAfterMonths: Int?
)
