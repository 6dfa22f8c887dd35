package app.model2

import com.google.gson.annotations.SerializedName as ApiField

/**
 * All three flags are non-null; nothing here stops several being true.
 */
data class UserLoginActionsModel(
    @ApiField("isNextStepRegistration") val isNextStepRegistration: Boolean,
    @ApiField("isNextStepResetPassword") val isNextStepResetPassword: Boolean,
    @ApiField("isNextStepLogin") val isNextStepLogin: Boolean,
)
