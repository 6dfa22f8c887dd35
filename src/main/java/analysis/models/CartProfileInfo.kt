/*
 * Gson-mapped profile data for a cart, not Parcelable. Every personal field, including birthday as
 * a LocalDate and biologicalSex, may be null, whereas email and phone verification and profile
 * ownership are non-null Booleans.
 */
package analysis.models

import me.ondoc.data.models.HumanGender
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

data class CartProfileInfo(
    @SerializedName("surname") val surname: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("patronymic") val patronymic: String?,
    @SerializedName("birthday") val birthday: LocalDate?,
    @SerializedName("biologicalSex") val biologicalSex: HumanGender?,
    @SerializedName("email") val email: String?,
    @SerializedName("isEmailVerified") val isEmailVerified: Boolean,
    @SerializedName("phone") val phone: String?,
    @SerializedName("isPhoneVerified") val isPhoneVerified: Boolean,
    @SerializedName("isProfileOwner") val isProfileOwner: Boolean,
)
