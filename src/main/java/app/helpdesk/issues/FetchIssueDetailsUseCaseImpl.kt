/*
 * Loads one help-desk issue by id through the help-desk endpoints inside the inherited execute. It
 * also implements Loggable by passing both of its properties to a logger built when the instance
 * is created.
 */
package app.helpdesk.issues

import app.issue.model.HelpDeskIssue
import app.logging.Loggable
import app.logging.LoggerFactory
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.helpdesk.data.HelpDeskEndpoints

class FetchIssueDetailsUseCaseImpl(
    helpDeskEndpoints: HelpDeskEndpoints,
) : BaseUseCase(),
    FetchIssueDetailsUseCase,
    Loggable {

    private val endpoints: HelpDeskEndpoints = helpDeskEndpoints
    /**
     * One logger per use-case instance, created at construction.
     */
    private val logger: Loggable = LoggerFactory.create()

    /**
     * Mirrors the wrapped logger's flag instead of keeping a separate one.
     */
    override val logEnabled: Boolean
        get() = logger.logEnabled

    override val loggerTag: String
        get() = logger.loggerTag

    override suspend fun invoke(issueId: Long): Result<HelpDeskIssue> {
        return execute {
            endpoints.issue(issueId)
        }
    }
}
