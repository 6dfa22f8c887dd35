/*
 * Contract for posting a reply with attached files to an existing issue.
 */
package app.helpdesk.issues

import app.issue.model.HelpDeskIssueReply

interface AddReplyUseCase {

    /**
     * Returns the reply as a Result rather than throwing on failure.
     */
    public suspend fun addReply(
        issueId: Long,
        description: String,
        fileIds: List<Long>,
    ): Result<HelpDeskIssueReply>
}
