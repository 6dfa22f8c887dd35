package app.helpdesk.issue

import app.helpdesk.issue.ClinicGroupsViewModel.ClinicGroupsEvent

/**
 * Separate from OnRepliesRetryClicked, which is a HelpDeskIssueEvent.
 */
object OnGroupsRetryClicked : ClinicGroupsEvent
