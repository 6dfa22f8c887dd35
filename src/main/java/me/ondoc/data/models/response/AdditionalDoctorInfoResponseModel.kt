/*
 * Response holding optional doctor access settings and an instant-chat flag that defaults to
 * false.
 */
package me.ondoc.data.models.response

import me.ondoc.data.models.DoctorUserAccessSettings

class AdditionalDoctorInfoResponseModel(val accessSettings: DoctorUserAccessSettings? = null, val isInstantChatEnabled: Boolean = false)
