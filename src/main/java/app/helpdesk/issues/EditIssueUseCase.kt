/*
 * Contract for replacing an issue's title, description and attached files.
 */
package app.helpdesk.issues

import app.issue.model.HelpDeskIssue

interface EditIssueUseCase {

    public suspend fun editIssue(
        issueId: Long,
        title: String,
        description: String,
        fileIds: List<Long>,
    ): Result<HelpDeskIssue>
}
