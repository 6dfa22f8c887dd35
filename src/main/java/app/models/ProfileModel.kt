package app.models

import app.clinic.CityModel2
import app.clinic.FileModel2
import me.ondoc.data.models.HumanGender
import com.google.gson.annotations.SerializedName as ApiField

data class ProfileModel(
        @ApiField("phone") val phone: Int?,
        @ApiField("isFrozen") val isFrozen: Boolean,
        @ApiField("id") val id: Long,
        @ApiField("email") val email: String?,
        @ApiField("name") val name: String?,
        @ApiField("surname") val surname: String?,
        @ApiField("patronymic") val patronymic: String?,
        @ApiField("sex") val sex: HumanGender?,
        @ApiField("photo") val photo: FileModel2?,
        @ApiField("birthday") val birthday: String?,
        @ApiField("isActivated") val isActivated: Boolean,
        @ApiField("twoFactorAuth") val twoFactorAuth: Boolean,
        @ApiField("bloodType") val bloodType: Int?,
        @ApiField("city") val city: CityModel2?,
        @ApiField("dmsName") val dmsName: String?,
        @ApiField("dmsNumber") val dmsNumber: String?,
        @ApiField("taxIdentificationNumber") val taxIdentificationNumber: String?,
        @ApiField("forcedPasswordChangeSource") val forcedPasswordChangeSource: String?,
        @ApiField("isEmailVerified") val isEmailVerified: Boolean,
        @ApiField("isFirstLoginWithPassword") val isFirstLoginWithPassword: Boolean,
        @ApiField("isForcedPasswordChange") val isForcedPasswordChange: Boolean,
        @ApiField("isPhoneVerified") val isPhoneVerified: Boolean,
        @ApiField("isShowNewFeaturesSubscriptionPopup") val isShowNewFeaturesSubscriptionPopup: Boolean,
        @ApiField("omsName") val omsName: String?,
        @ApiField("omsNumber") val omsNumber: String?,
        @ApiField("rhFactor") val rhFactor: Int?,
        @ApiField("tzName") val tzName: String?,
        @ApiField("freezeAfterMonths") val freezeAfterMonths: Int?
)
