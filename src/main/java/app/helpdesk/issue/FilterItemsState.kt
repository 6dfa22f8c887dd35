package app.helpdesk.issue

import app.issue.model.HelpDeskIssue

/**
 * Sending side of the help-desk issue events: the form reports created and edited issues.
 */
interface FilterItemsState {
    fun issueCreated(issue: HelpDeskIssue)
    fun issueEdited(issue: HelpDeskIssue)

    sealed interface ScreenState {
        data class IssueCreated(val issue: HelpDeskIssue) : ScreenState
        data class ScreenContent(val issue: HelpDeskIssue) : ScreenState
    }
}
