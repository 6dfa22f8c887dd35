package me.ondoc.patient.data.models

import com.google.gson.annotations.SerializedName

/**
 * Server strings come from the SerializedName values, not from the constant names.
 */
enum class RequiredAction {
    @SerializedName("confirm_old")
    EDIT_FLOW_ACTION_UNBIND_OLD,
    @SerializedName("confirm_new")
    EDIT_FLOW_ACTION_BIND_NEW,
}
