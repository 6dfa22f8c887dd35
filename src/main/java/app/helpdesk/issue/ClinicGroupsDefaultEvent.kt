package app.helpdesk.issue

/**
 * A singleton implementing HelpDeskIssueEvent. It carries no data, so one instance suffices.
 */
object ClinicGroupsDefaultEvent : HelpDeskIssueEvent
