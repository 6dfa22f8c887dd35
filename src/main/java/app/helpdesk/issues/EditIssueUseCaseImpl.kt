package app.helpdesk.issues

import app.issue.model.IssueEditions
import app.network2.BaseUseCase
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
        // All three fields are always sent together. This call cannot send only the changed ones.
        val edition = IssueEditions(
            title = title,
            description = description,
            file_ids = fileIds
        )
        endpoints.editIssue(
            id = issueId,
            body = edition
        )
    }
}
