package app.helpdesk.issue

/**
 * A data-free marker event, so one shared instance serves every use.
 */
object ClinicGroupsDefaultAction : HelpDeskIssueEvent
