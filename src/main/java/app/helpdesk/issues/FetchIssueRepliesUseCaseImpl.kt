/*
 * Fetches a page of replies for one help-desk issue through the help-desk endpoints inside the
 * inherited execute. Loggable is satisfied by passing both of its properties to a logger created
 * with the instance.
 */
package app.helpdesk.issues

import app.issue.model.HelpDeskIssueReply
import app.logging.Loggable
import app.logging.LoggerFactory
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.helpdesk.data.HelpDeskEndpoints

class FetchIssueRepliesUseCaseImpl(
    helpDeskEndpoints: HelpDeskEndpoints,
) : BaseUseCase(),
    FetchIssueRepliesUseCase,
    Loggable {

    private val endpoints: HelpDeskEndpoints = helpDeskEndpoints
    /**
     * Source of logEnabled and loggerTag below.
     */
    private val logger: Loggable = LoggerFactory.create()

    override val logEnabled: Boolean
        get() = logger.logEnabled

    override val loggerTag: String
        get() = logger.loggerTag

    override suspend fun invoke(issueId: Long, limit: Int, offset: Int): Result<List<HelpDeskIssueReply>> {
        return execute {
            // Named arguments matter here because this contract takes limit before offset, while
            // the clinic use cases take offset first.
            endpoints.issueReplies(issueId = issueId, limit = limit, offset = offset)
        }
    }
}
