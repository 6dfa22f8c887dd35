/*
 * Pairs nullable access settings with a non-null instant chat flag in one Gson model; the alias
 * below offers a shorter name.
 */
package app.doctor.model

import com.google.gson.annotations.SerializedName

data class DoctorAccessSettingsModelWithInstantChatSettingModel(
    @field:SerializedName("accessSettings")
    var accessSettings: DoctorAccessSettingsModel?,
    @field:SerializedName("isInstantChatEnabled")
    var isInstantChatEnabled: Boolean
)

typealias DoctorAdditionalContainer = DoctorAccessSettingsModelWithInstantChatSettingModel
