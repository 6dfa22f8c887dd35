package app.helpdesk.issue

import app.helpdesk.issue.ClinicGroupsViewModel.ClinicGroupsEvent

/**
 * Separate from OnAddReplyButtonClicked, which is a HelpDeskIssueEvent.
 */
object OnGroupsRetryClicked : ClinicGroupsEvent
