package app.helpdesk.issue

import app.helpdesk.issue.HelpDeskIssueViewModel.HelpDeskIssueEvent

/**
 * Carries the clicked reply row, whose id, text and files fill the reply action dialog.
 */
data class OnReplyClicked(val reply: ReplyListItem.ReplyItem) : HelpDeskIssueEvent
