package app.helpdesk.issue

import app.helpdesk.issue.HelpDeskIssueViewModel.HelpDeskIssueEvent

/**
 * A singleton with no payload, so all back clicks are equal.
 */
object OnBackClicked : HelpDeskIssueEvent
