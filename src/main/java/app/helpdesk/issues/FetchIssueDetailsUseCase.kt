/*
 * Contract for loading one help-desk issue by its id as a Result.
 */
package app.helpdesk.issues

import app.issue.model.HelpDeskIssue

interface FetchIssueDetailsUseCase {

    suspend operator fun invoke(issueId: Long): Result<HelpDeskIssue>
}
