/*
 * Edits one reply on a help-desk issue by sending new text and attached file ids to the help-desk
 * endpoints, inside the inherited execute.
 */
package app.helpdesk.issues

import app.issue.model.HelpDeskIssueReply
import app.issue.model.Reply
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.helpdesk.data.HelpDeskEndpoints

class EditReplyUseCaseImpl(
    helpDeskEndpoints: HelpDeskEndpoints,
) : BaseUseCase(),
    EditReplyUseCase {

    private val endpoints: HelpDeskEndpoints = helpDeskEndpoints

    override suspend fun editReply(issueId: Long, replyId: Long, text: String, files: List<Long>): Result<HelpDeskIssueReply> {
        return execute {
            // The text and the file ids travel together in one Reply body.
            val body = Reply(text = text, files = files)
            endpoints.editReply(issueId = issueId, replyId = replyId, reply = body)
        }
    }
}
