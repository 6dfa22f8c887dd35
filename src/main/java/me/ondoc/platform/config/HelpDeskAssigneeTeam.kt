package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName

/**
 * Help desk assignee team, matched by its SerializedName string.
 */
enum class HelpDeskAssigneeTeam {

    @SerializedName("clinic")
    Clinic,

    @SerializedName("support")
    Support,
}
