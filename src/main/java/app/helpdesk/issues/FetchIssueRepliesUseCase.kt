/*
 * Contract for paging a help-desk issue's replies; limit comes before offset.
 */
package app.helpdesk.issues

import app.issue.model.HelpDeskIssueReply

interface FetchIssueRepliesUseCase {

    suspend operator fun invoke(issueId: Long, limit: Int, offset: Int): Result<List<HelpDeskIssueReply>>
}
