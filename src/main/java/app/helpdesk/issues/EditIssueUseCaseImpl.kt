/*
 * Sends the new title, description and file ids for an issue as an IssueEditions body, inside
 * safeApiCall, which yields the updated issue as a Result.
 */
package app.helpdesk.issues

import app.issue.model.IssueEditions
import app.network2.BaseUseCase
import app.network2.safeApiCall
import me.ondoc.patient.libs.network.helpdesk.data.HelpDeskEndpoints

class EditIssueUseCaseImpl(
    private val endpoints: HelpDeskEndpoints,
) : EditIssueUseCase,
    BaseUseCase() {

    override suspend fun editIssue(
        issueId: Long,
        title: String,
        description: String,
        fileIds: List<Long>,
    ) = safeApiCall {
        // All three fields are sent together, so callers must pass the current values of any
        // fields they are not changing.
        val edition = IssueEditions(
            title = title,
            description = description,
            files = fileIds
        )
        endpoints.editIssue(
            issueId = issueId,
            issueEditions = edition
        )
    }
}
