package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Help desk assignee team, matched by its ApiField string.
 */
enum class HelpDeskAssigneeTeam {

    @ApiField("clinic")
    Clinic,

    @ApiField("support")
    Support,
}
