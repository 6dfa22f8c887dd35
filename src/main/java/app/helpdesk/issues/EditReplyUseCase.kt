/*
 * Contract for changing a reply's text and files, identified by issue and reply ids.
 */
package app.helpdesk.issues

import app.issue.model.HelpDeskIssueReply

interface EditReplyUseCase {

    public suspend fun editReply(
        issueId: Long,
        replyId: Long,
        replyMessage: String,
        fileIds: List<Long>,
    ): Result<HelpDeskIssueReply>
}
