/*
 * Three Gson-mapped, non-nullable flags that say whether the next step is registration, password
 * reset or login.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class UserLoginActionsModel(
    @SerializedName("isNextStepRegistration") val isNextStepRegistration: Boolean,
    @SerializedName("isNextStepResetPassword") val isNextStepResetPassword: Boolean,
    @SerializedName("isNextStepLogin") val isNextStepLogin: Boolean,
)
