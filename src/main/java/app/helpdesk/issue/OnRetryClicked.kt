package app.helpdesk.issue

import app.helpdesk.issue.HelpDeskIssueViewModel.HelpDeskIssueEvent

/**
 * No payload, so the event does not say whether the details or the replies failed.
 */
object OnRetryClicked : HelpDeskIssueEvent
