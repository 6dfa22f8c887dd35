package app.helpdesk.issue

import app.helpdesk.issue.HelpDeskIssueViewModel.HelpDeskIssueEvent

/**
 * A singleton with no payload, so all refresh requests are equal.
 */
object OnRefreshRequested : HelpDeskIssueEvent
