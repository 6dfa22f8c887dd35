/*
 * Packs the reply text and file ids into a Reply body and posts it to the issue's endpoint, all
 * inside safeApiCall.
 */
package app.helpdesk.issues

import app.issue.model.Reply
import app.network2.BaseUseCase
import app.network2.safeApiCall
import me.ondoc.patient.libs.network.helpdesk.data.HelpDeskEndpoints

class AddReplyUseCaseImpl(private val endpoints: HelpDeskEndpoints) :
    AddReplyUseCase,
    BaseUseCase() {

    override suspend fun addReply(
        issueId: Long,
        description: String,
        fileIds: List<Long>,
    ) = safeApiCall {
        // The file ids go as they are, so an empty list sends a reply with no files.
        val reply = Reply(
            text = description,
            files = fileIds
        )
        endpoints.addReply(issueId, reply)
    }
}
