package app.helpdesk.issue

import app.helpdesk.issue.HelpDeskIssueViewModel.HelpDeskIssueEvent

/**
 * A stateless HelpDeskIssueEvent singleton that carries no data.
 */
object OnRefreshPulled : HelpDeskIssueEvent
