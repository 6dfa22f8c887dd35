package app.helpdesk.issue

import app.helpdesk.issue.HelpDeskIssueViewModel.HelpDeskIssueEvent

/**
 * No payload: the editor is given the issue the view model holds.
 */
object OnEditIssueClicked : HelpDeskIssueEvent
