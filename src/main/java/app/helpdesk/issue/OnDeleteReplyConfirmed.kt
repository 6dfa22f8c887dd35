/*
 * Help desk issue event carrying only the id of one reply.
 */
package app.helpdesk.issue

import app.helpdesk.issue.HelpDeskIssueViewModel.HelpDeskIssueEvent

data class OnDeleteReplyConfirmed(
    val replyId: Long
) : HelpDeskIssueEvent
