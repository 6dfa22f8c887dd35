/*
 * Fetches one page of help desk issues, passing limit and offset straight to the endpoint call.
 */
package app.helpdesk.issues

import app.issue.model.HelpDeskIssue
import app.logging.Loggable
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.helpdesk.data.HelpDeskEndpoints

internal class FetchIssuesUseCaseImpl(
    private val issuesEndpoints: HelpDeskEndpoints,
) : BaseUseCase(), FetchIssuesUseCase, Loggable {

    override val logEnabled = true

    /**
     * The endpoint call runs inside execute from BaseUseCase, which produces the returned Result.
     */
    override suspend operator fun invoke(limit: Int, offset: Int): Result<List<HelpDeskIssue>> = execute {
        issuesEndpoints.issues(limit, offset)
    }
}
