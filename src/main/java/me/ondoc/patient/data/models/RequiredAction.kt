package me.ondoc.patient.data.models

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Server strings come from the ApiField values, not from the constant names.
 */
enum class RequiredAction {
    @ApiField("confirm_old")
    EDIT_FLOW_ACTION_UNBIND_OLD,
    @ApiField("confirm_new")
    EDIT_FLOW_ACTION_BIND_NEW,
}
