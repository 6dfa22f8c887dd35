package app.helpdesk.issues

import app.logging.Loggable
import app.logging.logger
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.helpdesk.data.HelpDeskEndpoints

class DeleteReplyUseCaseImpl(
    private val endpoints: HelpDeskEndpoints,
) : DeleteReplyUseCase,
    BaseUseCase(),
    Loggable by logger() {

    /**
     * Uses safeResponseCall rather than safeApiCall and yields Result<Unit> with no reply payload.
     */
    override suspend fun deleteReply(
        issueId: Long,
        replyId: Long,
    ) = safeResponseCall {
        endpoints.deleteReply(issueId, replyId)
    }
}
