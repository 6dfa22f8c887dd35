package analysis.models

import me.ondoc.data.models.HumanGender
import com.google.gson.annotations.SerializedName as ApiField
import java.time.LocalDate

/**
 * Every name, contact and birthday field may be null, so callers must handle a partly filled
 * profile. The three flags are never null, so a missing value cannot pass as false.
 */
data class CartProfileInfo(
    @ApiField("surname") val surname: String?,
    @ApiField("name") val name: String?,
    @ApiField("patronymic") val patronymic: String?,
    @ApiField("birthday") val birthday: LocalDate?,
    @ApiField("biologicalSex") val biologicalSex: HumanGender?,
    @ApiField("email") val email: String?,
    @ApiField("isEmailVerified") val isEmailVerified: Boolean,
    @ApiField("phone") val phone: String?,
    @ApiField("isPhoneVerified") val isPhoneVerified: Boolean,
    @ApiField("isProfileOwner") val isProfileOwner: Boolean,
)
