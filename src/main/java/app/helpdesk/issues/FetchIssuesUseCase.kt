/*
 * Contract for fetching a page of help-desk issues, with limit given before offset.
 */
package app.helpdesk.issues

import app.issue.model.HelpDeskIssue

interface FetchIssuesUseCase {

    suspend operator fun invoke(limit: Int, offset: Int): Result<List<HelpDeskIssue>>
}
