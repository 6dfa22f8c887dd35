package me.ondoc.platform.config

import serialization.ApiField

/**
 * Help desk assignee team, matched by its ApiField string.
 */
enum class HelpDeskAssigneeTeam {

    @ApiField("clinic")
    Clinic,

    @ApiField("support")
    Support,
}
