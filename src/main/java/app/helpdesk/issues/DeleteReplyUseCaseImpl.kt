package app.helpdesk.issues

import app.logging.Loggable
import app.logging.logger
import app.network2.BaseUseCase
import retrofit2.HttpException
import me.ondoc.patient.libs.network.helpdesk.data.HelpDeskEndpoints

/**
 * Deletes a reply through execute instead of safeApiCall and checks the HTTP status itself,
 * because the endpoint returns a raw response.
 */
class DeleteReplyUseCaseImpl(
    private val endpoints: HelpDeskEndpoints,
) : DeleteReplyUseCase,
    BaseUseCase(),
    Loggable by logger() {

    override suspend fun deleteReply(
        issueId: Long,
        replyId: Long,
    ) = execute {
        val response = endpoints.deleteReply(issueId, replyId)
        // Without this throw, an error status would finish the block normally and count as
        // success.
        if (!response.isSuccessful) throw HttpException(response)
    }
}
